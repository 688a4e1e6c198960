/*
 * Performs one HTTP exchange, described by an HttpRequestSpec, when invoked as a Callable. It
 * opens a connection to the spec's URL, applies the method and headers, writes a JSON or multipart
 * body for POST and PUT, and wraps the response in an ApiResponse. The spec is told of the
 * response through notifyResponse before that same ApiResponse is returned. The connection is
 * disconnected whether the call succeeds or throws.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.concurrent.Callable;

public class HttpRequestTask implements Callable {
    public final HttpRequestSpec request;

    public HttpRequestTask(HttpRequestSpec httpRequestSpec) {
        this.request = httpRequestSpec;
    }

    @Override
    public Object call() throws Exception {
        HttpURLConnection connection = null;
        ApiResponse apiResponse;

        try {
            try {
                connection = (HttpURLConnection) request.params.url.openConnection();
                connection.setRequestMethod(request.params.method);

                Iterator iterator = request.params.headers.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    connection.setRequestProperty(key, (String) request.params.headers.get(key));
                }
                // Only POST and PUT carry a body; other methods go straight to connect().
                if (connection.getRequestMethod().equals("POST") || connection.getRequestMethod().equals("PUT")) {
                    connection.setDoOutput(true);
                    // The JSON body is encoded as UTF-8, and closing the writer also closes the
                    // connection's output stream.
                    if (connection.getRequestProperty("Content-Type").equals("application/json")) {
                        DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(dataOutputStream, "UTF-8"));
                        bufferedWriter.write(request.params.body);
                        bufferedWriter.flush();
                        bufferedWriter.close();
                    } else if (connection.getRequestProperty("Content-Type").equals("multipart/form-data")) {
                        // The boundary is the current time in milliseconds. It must go into the
                        // Content-Type header before getOutputStream(), because request headers
                        // can no longer be changed once the output stream has opened the
                        // connection.
                        String boundary = Long.toString(System.currentTimeMillis());
                        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                        DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
                        dataOutputStream.writeBytes("--" + boundary + "\r\n");
                        dataOutputStream.writeBytes("Content-Disposition: form-data; name=file; filename=" + URLEncoder.encode(request.params.fileName(), "UTF-8") + "\r\n");
                        dataOutputStream.writeBytes("Content-Type: " + request.contentType(request.params.fileName()) + "\r\n");
                        dataOutputStream.writeBytes("\r\n");
                        // The file bytes are written one at a time, each as a raw byte, between
                        // the part headers and the closing CRLF.
                        for (int i = 0; i < request.params.fileBytes().length; i++) {
                            dataOutputStream.writeByte(request.params.fileBytes()[i]);
                        }
                        dataOutputStream.writeBytes("\r\n");

                        // An acl part is added only when the body is neither empty nor the empty
                        // JSON object "{}".
                        if (request.params.body.isEmpty() == false && request.params.body.equals("{}") == false) {
                            dataOutputStream.writeBytes("--" + boundary + "\r\n");
                            dataOutputStream.writeBytes("Content-Disposition: form-data; name=acl; filename=acl\r\n");
                            dataOutputStream.writeBytes("\r\n");
                            dataOutputStream.write(request.params.body.getBytes("UTF-8"));
                            dataOutputStream.writeBytes("\r\n");
                        }

                        // The final boundary carries the trailing -- that ends the multipart body.
                        dataOutputStream.writeBytes("--" + boundary + "--\r\n");
                        dataOutputStream.flush();
                        dataOutputStream.close();
                    }
                }

                connection.connect();

                // Statuses 200 and 201 read the normal input stream; every other status reads
                // getErrorStream(), so error bodies still reach ApiResponse.
                if (connection.getResponseCode() == 201 || connection.getResponseCode() == 200) {
                    apiResponse = new ApiResponse(connection.getInputStream(), connection.getResponseCode(), connection.getHeaderFields());
                } else {
                    apiResponse = new ApiResponse(connection.getErrorStream(), connection.getResponseCode(), connection.getHeaderFields());
                }

                request.notifyResponse(connection, apiResponse, request.params);
            } catch (IOException e) {
                // Any IOException from connecting, writing or reading is rethrown as an
                // ApiException with a fixed code and the original message.
                throw new ApiException("E401002", e.getMessage());
            }
        } finally {
            if (connection != null) {
                ((HttpURLConnection) connection).disconnect();
            }
        }

        return apiResponse;
    }
}
