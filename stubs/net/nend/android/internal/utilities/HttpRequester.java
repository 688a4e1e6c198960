/*
 * Stand-in for the nend SDK's HTTP helper (the SDK is not served): runs a request on its executor,
 * hands the body to the request's makeResponse and reports the result on the main looper. A
 * status other than 200 is an error (NendException with ERR_HTTP_REQUEST and the status).
 */
package net.nend.android.internal.utilities;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.nend.android.internal.exceptions.NendException;

public final class HttpRequester {
    private static final HttpRequester INSTANCE = new HttpRequester();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static HttpRequester getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public interface Request<T> {
        T makeResponse(byte[] body);

        String getRequestUrl();
    }

    public interface ResultCallback<T> {
        void onResult(T result, Exception error);
    }

    /** One request: its address and reply handling, the body to send (or null) and the method. */
    public static class HttpRequest<T> implements Callable<T> {
        public final Request<T> request;
        public final byte[] body;
        public final String method;

        public HttpRequest(Request<T> request, byte[] body, String method) {
            this.request = request;
            this.body = body;
            this.method = method;
        }

        @Override
        public T call() throws Exception {
            return request.makeResponse(fetch(request.getRequestUrl(), method, body));
        }
    }

    public static byte[] fetch(String url, String method, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status != 200) {
                throw new NendException(ErrorCode.ERR_HTTP_REQUEST, "status : " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }

    public <T> Future<T> execute(final HttpRequest<T> request, final ResultCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        return executor.submit(new Callable<T>() {
            @Override
            public T call() {
                T result = null;
                Exception error = null;
                try {
                    result = request.call();
                } catch (Exception e) {
                    error = e;
                }
                final T reported = result;
                final Exception reportedError = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(reported, reportedError);
                    }
                });
                return result;
            }
        });
    }
}
