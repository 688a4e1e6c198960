/*
 * Stand-in for the NIFCLOUD mbaas SDK's REST service base, which no registry serves (UsersRequest
 * and FilesRequest name it BaseRequest): a service of one path of the backend, sending through its
 * ApiClient; RequestHandler and Handler take a request's answer (onResponse) or error (onError)
 * for the caller's callback. A Service, as ColorUtils.getService keeps it.
 */
package unnamed;

import org.json.JSONObject;

public class BaseRequest implements Service {
    public final ApiClient config;
    public String path;

    public BaseRequest(ApiClient config) {
        this.config = config;
    }

    public void send(RequestSpec spec, RequestHandler handler) throws ApiException {
        config.send(spec.url, spec.method, null, spec.params, handler);
    }

    public void sendRequest(String url, String method, JSONObject content, JSONObject query, Handler handler)
            throws ApiException {
        config.send(url, method, content, query, handler);
    }

    public abstract class Handler implements ApiClient.ApiResponseCallback {
        public final ItemListCallback callback;

        public Handler(BaseRequest request, ItemListCallback callback) {
            this.callback = callback;
        }

        public abstract void onResponse(ApiResponse response);

        public abstract void onError(ApiException error);

        @Override
        public void onSuccess(ApiResponse response) {
            onResponse(response);
        }

        @Override
        public void onFailure(ApiException error) {
            onError(error);
        }
    }

    public abstract class RequestHandler implements ApiClient.ApiResponseCallback {
        public final BaseRequest request;
        public final UsersCallback callback;

        public RequestHandler(BaseRequest request, UsersCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        public abstract void onResponse(ApiResponse response);

        public abstract void onError(ApiException error);

        @Override
        public void onSuccess(ApiResponse response) {
            onResponse(response);
        }

        @Override
        public void onFailure(ApiException error) {
            onError(error);
        }
    }
}
