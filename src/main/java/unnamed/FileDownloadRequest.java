/*
 * Downloads a URL with GET into a file path, reporting the outcome through the Options object. The
 * body goes to a sibling ".tmp" file that is renamed over the target only when fully written.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class FileDownloadRequest extends HttpRequest {

	public String filePath;

	public FileDownloadRequest(Context context, ResultHandler resultHandler, String url, String filePath) {
		super(context);

		this.method = Method.GET;

		this.resultHandler = resultHandler;

		this.url = url;
		this.filePath = filePath;
		// Both timeouts are 3,600,000 ms, one hour, allowing large downloads.
		this.connectTimeout = 3600000;
		this.readTimeout = 3600000;
	}

	@Override
	public void prepare(Options options) {
		String filePath = this.filePath;
	}

	@Override
	public void downloadToFile(HttpURLConnection conn, Options options, String confirmCode) throws Exception {
		FileOutputStream out = null;
		InputStream in = null;
		try {
			in = conn.getInputStream();
			if (in != null) {
				File tmpFile = new File(filePath + ".tmp");
				out = new FileOutputStream(tmpFile);
				byte [] buffer = new byte[1024];
				int readSize = 0;
				// Copies in 1024-byte chunks until read returns zero or less.
				while ((readSize = in.read(buffer)) > 0) {
					out.write(buffer, 0, readSize);
				}
				out.flush();
				boolean renameResult = tmpFile.renameTo(new File(this.filePath));
				// Options change only after a successful rename: count gets the HTTP status, and
				// active becomes true only for 200. A failed rename leaves options untouched.
				if (renameResult) {
					options.count = conn.getResponseCode();

					if (options.count == 200) {
						// Maybe success
						options.active = true;
					}
				}
			}
		} catch (Exception e) {
			// Rethrown so callers see the failure; the finally block still closes both streams
			// first.
			throw e;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			ColorUtils.closeQuietly(in);
		}
	}
}
