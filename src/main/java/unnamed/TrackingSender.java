/*
 * Sends a tracking URL with the device user agent on an AsyncTask and retries failed sends with
 * exponential backoff. sendTracking builds the request and runs a TrackingTask; onPostExecute adds
 * one to the sender's attempts, asks isRetryable, and if allowed posts an ExecuteTaskRunnable to
 * the main looper after backoffDelay. The attempts counter belongs to the sender, so all sends
 * through one sender share one retry budget.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.io.IOException;

public class TrackingSender {

	public static final String TAG = "Bt";

	public int attempts = 0;
	public int maxAttempts = 2;

	public void sendTracking(String trackingUrl) {
		TrackingRequest.Builder builder = new TrackingRequest.Builder(trackingUrl);
		String userAgent = DeviceInfo.getUserAgent();
		builder.headers.put("User-Agent", userAgent);
		TrackingRequest request = builder.build();
		new StringBuilder()
				.append("tracking URL:")
				.append(request.url.toString())
				.toString();

		buildTask(request).execute();

	}

	public final TrackingTask buildTask(final TrackingRequest request) {
		TrackingTask task = new TrackingTask(request);
		task.retryListener = new RetryHandler(this, request);

		return task;
	}

	/**
	 * attempts is raised before this check, so with maxAttempts 2 the first failure (1) and second
	 * (2) retry and the third (3) stops: at most three sends; a 200 response never retries.
	 */
	public final boolean isRetryable(HttpErrorInfo response) {
		if (response == null || response.statusCode != 200) {
			return attempts <= maxAttempts;
		}

		return false;
	}

	static class TrackingTask extends AsyncTask<Void, Void, HttpErrorInfo> {

		public final TrackingRequest request;
		public Exception error;
		public int timeoutMs = 5000;
		public RetryListener retryListener;

		public TrackingTask(TrackingRequest req) {
			this.request = req;
		}

		@Override
		public HttpErrorInfo doInBackground(Void... voids) {
			// An IOException is kept in error and null is returned, which onPostExecute treats as
			// a system error.
			HttpErrorInfo response = null;
			try {
				HttpClient3 client = new HttpClient3();
				client.timeoutMillis = timeoutMs;
				response = client.execute(request);
			} catch (IOException e) {
				error = e;
			}

			return response;
		}

		@Override
		public void onPostExecute(@Nullable HttpErrorInfo response) {

			if (response == null) {
				new StringBuilder()
						.append("[tracking FAILED:System Error] url:")
						.append(request.url.toString())
						.append(", err: !!! ")
						.append(error.getMessage())
						.append(" !!!")
						.toString();
				ColorUtils.getZero();

			}
			else if (response.statusCode != 200) {
				new StringBuilder()
						.append("[tracking FAILED:HTTP Error] url:")
						.append(request.url.toString())
						.append(", statusCode:")
						.append(response.statusCode)
						.toString();
				ColorUtils.getZero();

			}

			RetryListener retryListener = this.retryListener;

			if (retryListener != null) {
				// 재시도 가능하면 백오프 간격 후 다시 전송한다.
				RetryHandler retryHandler = (RetryHandler) retryListener;
				retryHandler.sender.attempts++;
				if (retryHandler.sender.isRetryable(response)) {
					new StringBuilder()
							.append("[Retry] url:")
							.append(retryHandler.request.url.toString())
							.toString();
					TrackingSender sender = retryHandler.sender;
					long waitTimeMs = sender.backoffDelay(sender.attempts);
					new Handler(Looper.getMainLooper()).postDelayed(new ExecuteTaskRunnable(retryHandler), waitTimeMs);
				}
			}
		}

		interface RetryListener {}
	}

	/**
	 * Doubles from one second and is capped at 30 seconds: attempts 1 waits 2000 ms, 2 waits 4000
	 * ms, and 5 would give 32000, cut to 30000.
	 */
	public long backoffDelay(int count) {
		long backoffMs = 1000L * ((long) Math.pow(2D, (double) count));
		long l = 30000L;
		return Math.min(l, backoffMs);
	}
}
