/*
 * Stand-in for Android's HTTP connection where the JVM's own one runs the app (Robolectric):
 * Android answers getHeaderFields with a map whose names match in any case (ApiResponse reads
 * "Content-Type"), the JVM's map keeps each name as the server wrote it. This connection hands
 * every call HttpRequestTask makes to the JVM's connection and gives the header map in Android's
 * form.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HeaderCaseConnection extends HttpURLConnection {
    public final HttpURLConnection connection;

    public HeaderCaseConnection(URL url) throws IOException {
        super(url);
        connection = (HttpURLConnection) new URL(url.toString()).openConnection();
    }

    /** The address with this connection as its handler. */
    public static URL url(String address) throws IOException {
        return new URL(null, address, new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new HeaderCaseConnection(url);
            }
        });
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        Map<String, List<String>> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() != null) {
                fields.put(field.getKey(), field.getValue());
            }
        }
        return fields;
    }

    @Override public void setRequestMethod(String method) throws ProtocolException { connection.setRequestMethod(method); }
    @Override public String getRequestMethod() { return connection.getRequestMethod(); }
    @Override public void setRequestProperty(String key, String value) { connection.setRequestProperty(key, value); }
    @Override public String getRequestProperty(String key) { return connection.getRequestProperty(key); }
    @Override public void setDoOutput(boolean doOutput) { connection.setDoOutput(doOutput); }
    @Override public OutputStream getOutputStream() throws IOException { return connection.getOutputStream(); }
    @Override public void connect() throws IOException { connection.connect(); }
    @Override public int getResponseCode() throws IOException { return connection.getResponseCode(); }
    @Override public InputStream getInputStream() throws IOException { return connection.getInputStream(); }
    @Override public InputStream getErrorStream() { return connection.getErrorStream(); }
    @Override public void disconnect() { connection.disconnect(); }
    @Override public boolean usingProxy() { return connection.usingProxy(); }
}
