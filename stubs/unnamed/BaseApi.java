/*
 * Stand-in for the NIFCLOUD mbaas SDK's REST service base, which no registry serves (RolesApi
 * names it BaseApi): a service of one path of the backend, sending through its ApiClient;
 * ResponseHandler takes a request's answer (onResult) or error (onError) for the caller's callback.
 * A Service, as ColorUtils.getService keeps it.
 */
package unnamed;

import org.json.JSONObject;

public class BaseApi implements Service {
    public final ApiClient client;
    public String path;

    public BaseApi(ApiClient client) {
        this.client = client;
    }

    public void request(String url, String method, JSONObject content, JSONObject query, ResponseHandler handler)
            throws ApiException {
        client.send(url, method, content, query, handler);
    }

    public abstract class ResponseHandler implements ApiClient.ApiResponseCallback {
        public final ApiCallback target;

        public ResponseHandler(BaseApi api, ApiCallback callback) {
            this.target = callback;
        }

        public abstract void onResult(ApiResponse response);

        public abstract void onError(ApiException error);

        @Override
        public void onSuccess(ApiResponse response) {
            onResult(response);
        }

        @Override
        public void onFailure(ApiException error) {
            onError(error);
        }
    }
}
