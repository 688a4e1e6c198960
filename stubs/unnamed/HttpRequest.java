/*
 * Stand-in for the VeltaNex SDK's download request base, which no registry serves: the same task
 * as EventSender, with the request method in method, the preparing and reading steps named
 * prepare and downloadToFile, and its answer handed to resultHandler.
 */
package unnamed;

import android.content.Context;

import java.net.HttpURLConnection;

public abstract class HttpRequest extends EventSender {
    public interface ResultHandler extends ResponseListener {
    }

    public Method method = Method.GET;
    public ResultHandler resultHandler;

    public HttpRequest(Context context) {
        super(context);
    }

    public abstract void prepare(Options options);

    public abstract void downloadToFile(HttpURLConnection connection, Options options, String confirmCode) throws Exception;

    @Override
    public void onPrepare(Options options) {
        prepare(options);
    }

    @Override
    public void readResponse(HttpURLConnection connection, Options options, String url) throws Exception {
        downloadToFile(connection, options, url);
    }

    @Override
    public Options send() {
        resultCallback = method;
        responseListener = resultHandler;
        return super.send();
    }
}
