/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ResponseReader): makes the HTTP connections that HttpClient2 and the download code use.
 * Creating one opens no socket; HttpConnection.connect() does. */
package unnamed;

import androidx.annotation.Nullable;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResponseReader {

    /**
     * Prepares an HttpURLConnection for the URL and wraps it in an HttpConnection. When a body is
     * given it is written as the request body (which opens the connection).
     */
    public Result<HttpConnection> createRequest(String url, String method, @Nullable String body,
                                                @Nullable String contentType, @Nullable String acceptEncoding,
                                                int connectTimeout, int readTimeout) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setInstanceFollowRedirects(false);
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (acceptEncoding != null) {
                connection.setRequestProperty("Accept-Encoding", acceptEncoding);
            }
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.getBytes(Charsets.UTF_8));
                } finally {
                    out.close();
                }
            }
            return Result.ofValue(new HttpConnection(connection));
        } catch (Exception e) {
            return Result.failure(new DetailedError(ErrorCode.HTTP_URL_CONNECTION_CONNECT_FAIL, url, e));
        }
    }
}
