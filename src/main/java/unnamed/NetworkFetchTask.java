/*
 * Runs one ad request on a worker: builds the URL from the request and params, performs a GET and
 * turns the reply into a result or a single error code. Errors are checked in order: transport
 * failure, 403, other 4xx and 5xx, null body, empty body, then parse failures. Every error goes to
 * the inner callback of the listener, cast to concrete types, so the listener must be a
 * ShowResultHandler wrapping a ShowCallbackImpl.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONException;

// Fetches ad data from the ad server.
public class NetworkFetchTask extends SafeRunnable {
    public final AdRequestController loader;
    public final AdRequest request;
    public final List params;
    public final ShowResultListener callback;

    public NetworkFetchTask(AdRequestController loader, AdRequest request, List params, ShowResultListener callback) {
        this.loader = loader;
        this.request = request;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void execute() {
        final String tag = AdRequestController.TAG;
        // Marked sent before any network work, so it stays true even when the request fails.
        this.request.sent = true;
        String requestUrl = ((ReportBuilder) this.loader.requestBuilder).build(this.request, this.params);
        HttpResult res = this.loader.networkClient.get(requestUrl);
        if (!res.success) {
            ((ShowCallbackImpl) ((ShowResultHandler) callback).callback).onError(ErrorCode.NETWORK_CONNECTION_ERROR);
            return;
        }

        // check response code.
        switch (res.statusCode) {
            // 403 is checked before the 4xx range so it reports a bad app id rather than a generic
            // client error.
            case HttpURLConnection.HTTP_FORBIDDEN:
                ((ShowCallbackImpl) ((ShowResultHandler) this.callback).callback).onError(ErrorCode.BAD_APP_ID);
                return;
        }

        // Groups by hundreds: 404 gives 4, a client error; 503 gives 5, a server error; 2xx and
        // 3xx fall through.
        switch (res.statusCode / 100) {
            case 4:
                ((ShowCallbackImpl) ((ShowResultHandler) this.callback).callback).onError(ErrorCode.NETWORK_CLIENT_ERROR);
                return;
            case 5:
                ((ShowCallbackImpl) ((ShowResultHandler) this.callback).callback).onError(ErrorCode.NETWORK_SERVER_ERROR);
                return;
        }

        String body = res.getBody();
        // A missing body is a response error, while an empty body means no ad was available.
        if (body == null) {
            ((ShowCallbackImpl) ((ShowResultHandler) this.callback).callback).onError(ErrorCode.NETWORK_RESPONSE_ERROR);
            return;
        } else if (body.isEmpty()) {
            ((ShowCallbackImpl) ((ShowResultHandler) this.callback).callback).onError(ErrorCode.NO_FILL);
            return;
        }
        try {
            // JSON errors map to a response error; an AdException reports its own code.
            AdFetchResult apiResponse = ((JsonAdResponseParser) this.loader.responseParser).parse(body);
            ((ShowResultHandler) this.callback).onResult(apiResponse);
        } catch (JSONException e) {
            ((ShowCallbackImpl) ((ShowResultHandler) this.callback).callback).onError(ErrorCode.NETWORK_RESPONSE_ERROR);
        } catch (AdException e) {
            ((ShowCallbackImpl) ((ShowResultHandler) this.callback).callback).onError(e.errorCode);
        }
    }
}
