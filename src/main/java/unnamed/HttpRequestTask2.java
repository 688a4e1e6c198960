package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * HTTP request task on top of EventSender, set up with a response listener, URL, result callback,
 * timeouts and either a query string, a JSON body or neither. readResponse reads the whole body as
 * UTF-8 into options.title and the status code into options.count. It sets options.active only
 * when the status is 200.
 */
public class HttpRequestTask2 extends EventSender {
    public HttpRequestTask2(Context context, EventSender.ResponseListener responseListener, String str, EventSender.ResultCallback resultCallback, String str2, int i, int i2) {
        super(context);
        this.responseListener = responseListener;
        this.url = str;
        this.resultCallback = resultCallback;
        this.queryString = str2;
        this.headers = null;
        this.jsonBody = null;
        this.connectTimeout = i;
        this.readTimeout = i2;
    }

    /**
     * JSON-body constructor, with both timeouts fixed at 60000.
     */
    public HttpRequestTask2(Context context, EventSender.ResponseListener responseListener, String str, EventSender.ResultCallback resultCallback, JSONObject jSONObject) {
        super(context);
        this.responseListener = responseListener;
        this.url = str;
        this.resultCallback = resultCallback;
        this.headers = null;
        this.queryString = null;
        this.jsonBody = jSONObject;
        this.connectTimeout = 60000;
        this.readTimeout = 60000;
    }

    /**
     * Leaves headers, queryString and jsonBody at whatever EventSender initialises them to.
     */
    public HttpRequestTask2(Context context, EventSender.ResponseListener responseListener, String str, EventSender.ResultCallback resultCallback, int i, int i2) {
        super(context);
        this.responseListener = responseListener;
        this.url = str;
        this.resultCallback = resultCallback;
        this.connectTimeout = i;
        this.readTimeout = i2;
    }

    @Override
    public void onPrepare(Options options) {
    }

    @Override
    public void readResponse(HttpURLConnection httpURLConnection, Options options, String str) throws Exception {
        BufferedReader bufferedReader = null;
        try {
            // HttpURLConnection's getInputStream throws for statuses of 400 and above, so such a
            // response leaves by exception before options.count is set.
            bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // Line breaks are dropped, so a multi-line body comes back joined into one string.
                sb.append(readLine);
            }
            options.title = sb.toString();
            options.count = httpURLConnection.getResponseCode();
            if (options.count == 200) {
                options.active = true;
            }
        } finally {
            // Runs even when reading throws, closing the reader if one was opened.
            ColorUtils.closeReader(bufferedReader);
        }
    }
}
