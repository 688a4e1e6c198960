/*
 * Builds GET requests to the users path under the client's base URL and turns a reply's results
 * array into UserSession objects. execute builds the spec, wraps the callback in an
 * ErrorForwardingCallback and hands both to send. An ApiException thrown on that path is reported
 * to the callback with null results.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsersRequest extends BaseRequest {

    public UsersRequest(ApiClient config) {
        super(config);
        path = "users";
    }

    public RequestSpec createRequest(JSONObject params) {
        RequestSpec spec = new RequestSpec();
        spec.url = config.baseUrl + path;
        spec.method = "GET";
        // Null or empty params leave spec.params unset rather than sending an empty object.
        if (params != null && params.length() > 0) {
            spec.params = params;
        }

        return spec;
    }

    public ArrayList<UserSession> parseResults(JSONObject response) throws ApiException {
        try {
            JSONArray results = response.getJSONArray("results");
            ArrayList<UserSession> arrays = new ArrayList();
            // A missing results key or a non-object element fails the whole parse with E400001; no
            // partial list is returned.
            for (int i=0,len=results.length(); i<len; i++) {
                JSONObject result = results.getJSONObject(i);
                arrays.add(new UserSession(result));
            }
            return arrays;
        } catch (JSONException ex) {
            throw new ApiException("E400001", "Invalid JSON format");
        }
    }

    /**
     * Sends a GET request to the users endpoint with the given params.
     *
     * @param params JSONObject params
     * @param callback A callback to be called with the result. Also serves as the error handler.
     */
    public void execute(JSONObject params, UsersCallback callback) {
        try {
            RequestSpec spec = createRequest(params);
            RequestHandler handler = new ErrorForwardingCallback(this, this, callback, callback);
            send(spec, handler);
        } catch (ApiException ex) {
            if (callback != null) {
                ((DelegatingDispatcher) callback).dispatchResults(null, ex);
            }
        }
    }

    abstract class UsersRequestHandler extends RequestHandler {

        public UsersRequestHandler(UsersRequest request, UsersCallback callback) {
            super(request, callback);
        }
    }
}
