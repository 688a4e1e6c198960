/*
 * Stand-in for the NIFCLOUD mbaas SDK's connection, which no registry serves: send runs
 * HttpRequestTask on a background thread; the answer (or the error the task ended with) goes to
 * the callback on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpRequestSpec {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public final HttpRequestParams params;
    public final HttpCallback callback;
    public final Handler main = new Handler(Looper.getMainLooper());

    public HttpRequestSpec(HttpRequestParams params, HttpCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    public void send() {
        executor.submit(() -> {
            try {
                new HttpRequestTask(this).call();
            } catch (ApiException e) {
                main.post(() -> callback.onResponseFailure(null, e));
            } catch (Exception e) {
                main.post(() -> callback.onResponseFailure(null, new ApiException(e)));
            }
        });
    }

    public String contentType(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        return type == null ? "application/octet-stream" : type;
    }

    public void notifyResponse(HttpURLConnection connection, ApiResponse response, HttpRequestParams params) {
        main.post(() -> callback.onResponseFailure(response, null));
    }
}
