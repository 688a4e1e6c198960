/*
 * Stand-in for the VeltaNex SDK's HTTP task base, which no registry serves: submit runs a task on a
 * worker thread, which opens the connection (GET, or POST with the JSON body or the query string as
 * the body), lets the task read the answer into an Options (summary: the address, label: the
 * error) and hands that to the task's response listener.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public abstract class EventSender implements Runnable {
    public interface ResponseListener {
        void onEventSent(Options options);
    }

    /** What the tasks pass as their request method. */
    public interface ResultCallback {
    }

    public enum Method implements ResultCallback {
        GET, POST
    }

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public Context context;
    public ResponseListener responseListener;
    public String url;
    public ResultCallback resultCallback = Method.GET;
    public String queryString;
    public Map<String, String> headers;
    public JSONObject jsonBody;
    public int connectTimeout;
    public int readTimeout;

    public EventSender(Context context) {
        this.context = context;
    }

    public abstract void onPrepare(Options options);

    public abstract void readResponse(HttpURLConnection connection, Options options, String url) throws Exception;

    public static boolean submit(EventSender task) {
        try {
            executor.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    public void release() {
        responseListener = null;
        context = null;
    }

    @Override
    public void run() {
        Options options = send();
        if (responseListener != null) {
            responseListener.onEventSent(options);
        }
    }

    /** Sends the request on the calling thread and returns what was read. */
    public Options send() {
        Options options = new Options();
        options.summary = url;
        onPrepare(options);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            String body = jsonBody != null ? jsonBody.toString() : resultCallback == Method.POST ? queryString : null;
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", jsonBody != null ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            readResponse(connection, options, url);
        } catch (Exception e) {
            options.active = false;
            options.label = e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return options;
    }
}
