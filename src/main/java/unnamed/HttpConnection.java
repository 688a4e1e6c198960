/*
 * Wraps an HttpURLConnection behind NetworkConnection and turns exceptions into result objects
 * carrying specific ErrorCodes instead of throwing. The caller connects, reads the response code,
 * then calls read repeatedly; the first read opens the body stream and unwraps gzip when the
 * Content-Encoding header mentions it. close shuts the body and error streams and drops the
 * connection, after which the object cannot be used.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.zip.GZIPInputStream;

public class HttpConnection implements NetworkConnection {
    public HttpURLConnection connection;
    public InputStream inputStream;

    public HttpConnection(HttpURLConnection connection) {
        this.connection = connection;
        this.inputStream = null;
    }

    @Override
    public VoidResultTask connect() {
        DetailedError detailedError;
        try {
            connection.connect();
            // Success returns a default task; each failure becomes a task carrying its
            // DetailedError, and timeouts are caught before IOException because
            // SocketTimeoutException is a subtype of it.
            return VoidResultTask.createDefault();
        } catch (SocketTimeoutException e) {
            detailedError = new DetailedError(
                    ErrorCode.HTTP_URL_CONNECTION_CONNECT_TIMEOUT,
                    null,
                    e);
        } catch (IOException e) {
            detailedError = new DetailedError(
                    ErrorCode.HTTP_URL_CONNECTION_CONNECT_FAIL,
                    null,
                    e);
        } catch (Exception e) {
            detailedError = new DetailedError(
                    ErrorCode.HTTP_URL_CONNECTION_CONNECT_FAIL_OTHER_EXCEPTION,
                    null,
                    e);
        }
        return VoidResultTask.createWithCallback(detailedError);
    }

    @Override
    public void close() {
        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            } catch (IOException ignored) {
            }
            this.inputStream = null;
        }
        // The error stream is closed as well, because a failed response delivers its body there
        // rather than through the input stream.
        InputStream es = connection.getErrorStream();
        if (es != null) {
            try {
                es.close();
            } catch (IOException ignored) {
            }
        }
        connection = null;
    }

    @Override
    public Result<Integer> getResponseCode() {
        try {
            // On IOException the cause is dropped and only the error code is returned.
            return Result.ofValue(connection.getResponseCode());
        } catch (IOException e) {
            return Result.failureWithCode(ErrorCode.HTTP_URL_CONNECTION_GET_RESPONSE_CODE);
        }
    }

    @Override
    public Result<Integer> read(byte[] b) {
        if (this.inputStream == null) {
            try {
                HttpURLConnection tempConnection = connection;
                String tempInputEncoding = tempConnection.getContentEncoding();
                // contains rather than equals, so any header value that includes gzip also gets
                // decompressed.
                if (tempInputEncoding != null && tempInputEncoding.contains("gzip")) {
                    this.inputStream = new GZIPInputStream(tempConnection.getInputStream());
                } else {
                    this.inputStream = tempConnection.getInputStream();
                }
            } catch (SocketTimeoutException e) {
                return Result.failureWithCode(ErrorCode.HTTP_URL_CONNECTION_GET_INPUT_STREAM_TIMEOUT);
            } catch (IOException e) {
                return Result.failureWithCode(ErrorCode.HTTP_URL_CONNECTION_GET_INPUT_STREAM);
            }
        }

        try {
            // Passes through InputStream.read's byte count, which is -1 at the end of the stream.
            int read = inputStream.read(b);
            return Result.ofValue(read);
        } catch (IOException e) {
            return Result.failureWithCode(ErrorCode.HTTP_URL_CONNECTION_READ_INPUT_STREAM);
        }
    }
}
