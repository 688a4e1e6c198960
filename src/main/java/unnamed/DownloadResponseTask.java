/*
 * Runs once a download request has been answered and routes the HTTP status to the task's
 * listener. If the status cannot be read, the task fails with the wrapper's error. A 206 needs
 * start, end and total length from Content-Range before the range is reported and the next step is
 * scheduled. A 416 needs only the total length and completes the task. Other 2xx codes report
 * success and continue, while 3xx, 4xx, 5xx and any other code each fail with their own error.
 * Every path ends in finish, fail or scheduleNext.
 */
package unnamed;

import java.net.HttpURLConnection;

//response received
public class DownloadResponseTask implements Runnable
{
	public final DownloadTask task;

	public DownloadResponseTask(DownloadTask d)
	{
		this.task = d;
	}

	@Override
	public void run()
	{
		Result responseCode = task.connection.getResponseCode();
		if(!responseCode.succeeded)
		{
			DownloadTask.fail(task, responseCode.error);
			return;
		}

		// Unboxed only after succeeded is checked, since value holds the status as an Integer in
		// that case.
		int statusCode = (Integer) responseCode.value;
		if(statusCode == HttpURLConnection.HTTP_PARTIAL)
		{
			//partial content: read start, end and whole length from "Content-Range"
			String contentRange = task.connection.connection.getHeaderField("Content-Range");
			int startGroup = RangeParser.parseGroup(contentRange, RangeParser.RANGE_PATTERN, 1);
			// A negative parseGroup result means the part is missing; each missing part has its
			// own error code, and finish ends the task without scheduling more.
			if(startGroup < 0)
			{
				DetailedError error = new DetailedError(ErrorCode.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_START_POSITION_UNAVAILABLE_FOR_206);
				task.listener.onError(error);
				task.finish();
				return;
			}

			int endGroup = RangeParser.parseGroup(contentRange, RangeParser.RANGE_PATTERN, 2);
			if(endGroup < 0)
			{
				DetailedError error = new DetailedError(ErrorCode.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_END_POSITION_UNAVAILABLE_FOR_206);
				task.listener.onError(error);
				task.finish();
				return;
			}

			int wholeLength = RangeParser.parseGroup(contentRange, RangeParser.LENGTH_PATTERN, 1);
			if(wholeLength < 0)
			{
				DetailedError error = new DetailedError(ErrorCode.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_WHOLE_LENGTH_UNAVAILABLE_FOR_206);
				task.listener.onError(error);
				task.finish();
				return;
			}

			task.listener.onRangeResponse(startGroup, endGroup, wholeLength);
			task.scheduleNext();
		}
		else if(statusCode == 416)
		{
			//range not satisfiable: only the whole length is read from "Content-Range"
			String contentRange = task.connection.connection.getHeaderField("Content-Range");
			int wholeLength = RangeParser.parseGroup(contentRange, RangeParser.LENGTH_PATTERN, 1);
			if(wholeLength < 0)
			{
				DetailedError error = new DetailedError(ErrorCode.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_WHOLE_LENGTH_UNAVAILABLE_FOR_416);
				task.listener.onError(error);
				task.finish();
				return;
			}

			// The total length is passed as the start position before onComplete, and the task
			// then finishes instead of continuing.
			task.listener.onStartPosition(wholeLength);
			task.listener.onComplete();
			task.finish();
		}
		else if((statusCode / 100) == 2)
		{
			task.listener.onSuccess();
			task.scheduleNext();
		}
		else if((statusCode / 100) == 3)
		{
			DetailedError error = new DetailedError(ErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_3XX);
			DownloadTask.fail(task, error);
		}
		else if((statusCode / 100) == 4)
		{
			DetailedError error = new DetailedError(ErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_4XX);
			DownloadTask.fail(task, error);
		}
		else if((statusCode / 100) == 5)
		{
			DetailedError error = new DetailedError(ErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_5XX);
			DownloadTask.fail(task, error);
		}
		else
		{
			DetailedError error = new DetailedError(ErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE);
			DownloadTask.fail(task, error);
		}
	}
}
