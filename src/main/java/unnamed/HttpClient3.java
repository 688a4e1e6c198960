/*
 * Sends one HTTP request described by a TrackingRequest and returns its status code and response
 * text in an HttpErrorInfo, whatever the status. execute opens an HttpURLConnection, copies the
 * method and headers, and applies one timeout to both connecting and reading. It writes a body
 * only for POST, then reads either the error stream or the normal stream line by line. The finally
 * block releases the connection and streams on every path, including when an IOException reaches
 * the caller.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpClient3 {
    /**
     * Connecting and reading each get this many milliseconds on their own, so one call can wait
     * longer than this value in total.
     */
    public int timeoutMillis = 5000;

    public HttpErrorInfo execute(TrackingRequest request) throws IOException {
        URL url = request.url;
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        BufferedReader bufferedReader = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(request.method.value);
            for (Map.Entry<String, String> entry : request.headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);

            // A body on any other method is ignored, and a POST with a null body sends no output
            // at all.
            if (request.method == HttpMethod.POST && request.body != null) {
                connection.setDoOutput(true);

                outputStream = connection.getOutputStream();
                outputStream.write(request.body.getBytes());
            }

            int responseCode = connection.getResponseCode();

            String body = "";
            InputStream responseInputStream;
            // The status class comes from integer division: 404 / 100 = 4 reads the error stream,
            // while 302 / 100 = 3 reads the normal stream; getErrorStream can return null, leaving
            // body as "".
            if (responseCode / 100 == 4 || responseCode / 100 == 5) {
                responseInputStream = connection.getErrorStream();
            } else {
                responseInputStream = connection.getInputStream();
            }
            if (responseInputStream != null) {
                bufferedReader = new BufferedReader(new InputStreamReader(responseInputStream));
                StringBuilder sb = new StringBuilder();
                String line;
                // readLine drops line terminators, so a multi-line response is joined with no
                // separator between lines.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                body = sb.toString();
            }

            return new HttpErrorInfo(request, responseCode, body);
        } finally {
            // Close failures are swallowed so they never replace the returned result or an
            // exception already thrown.
            if (connection != null) {
                connection.disconnect();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignore) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
