/*
 * Stand-in for the nend SDK's HTTP helper (the SDK is not served): runs a request on its executor,
 * hands the body to the request's makeResponse and reports the result on the main looper. A
 * status other than 200 is an error (NendException with ERR_HTTP_REQUEST and the status). Also
 * the identifier task and the JSON POST task (RequestTask) of AdRequester's stages.
 */
package net.nend.android.internal.utilities;

import android.content.Context;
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

import org.json.JSONObject;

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

    /** A request whose reply, whatever its status, goes to parseResponse. */
    public interface ResponseParser<V> extends Request<V> {
        V parseResponse(ResponseData responseData) throws net.nend.android.internal.exception.AdLoadException;

        final class ResponseData {
            public final int statusCode;
            public final byte[] body;

            public ResponseData(int statusCode, byte[] body) {
                this.statusCode = statusCode;
                this.body = body;
            }

            public int getStatusCode() {
                return statusCode;
            }

            public byte[] getBody() {
                return body;
            }
        }
    }

    /** The device's identifier for a request: its Android id, or "" where it has none. */
    public static class IdentifierTask implements Callable<String> {
        public final Context context;

        public IdentifierTask(Context context) {
            this.context = context;
        }

        @Override
        public String call() {
            String id = DeviceUtil.getDeviceId(context);
            return id == null ? "" : id;
        }
    }

    /** Posts a JSON body to the parser's address and parses the reply. */
    public static class RequestTask<V> implements Callable<V> {
        public final ResponseParser<V> parser;
        public final JSONObject body;

        public RequestTask(ResponseParser<V> parser, JSONObject body) {
            this.parser = parser;
            this.body = body;
        }

        public static <V> RequestTask<V> create(ResponseParser<V> parser, JSONObject body) {
            return new RequestTask<>(parser, body);
        }

        @Override
        public V call() throws Exception {
            HttpURLConnection connection = open(parser.getRequestUrl(), "POST", body.toString().getBytes("UTF-8"));
            try {
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                byte[] reply = in == null ? new byte[0] : in.readAllBytes();
                return parser.parseResponse(new ResponseParser.ResponseData(status, reply));
            } finally {
                connection.disconnect();
            }
        }
    }

    public static HttpURLConnection open(String url, String method, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        return connection;
    }

    public static byte[] fetch(String url, String method, byte[] body) throws Exception {
        HttpURLConnection connection = open(url, method, body);
        try {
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
