/*
 * Client for the roles endpoint: fetchRoles sends a GET to the client's base URL plus roles with
 * the given params, routing the reply through LoadCallbackAdapter, and parseRoles turns a
 * response's results array into RoleObject instances.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RolesApi extends BaseApi {

    public RolesApi(ApiClient client) {
        super(client);
        path = "roles";
    }

    // Requests the roles; if the request fails to start, the callback receives the error.
    public void fetchRoles(JSONObject params, ApiCallback callback) {
        String url = client.baseUrl + path;
        try {
            request(url, "GET", null, params, new LoadCallbackAdapter(this, this, callback));
        } catch (ApiException e) {
            // With a null callback a failure to start the request goes unreported.
            if (callback != null) {
                ((ApiResultCallback) callback).onError(null, e);
            }
        }
    }

    abstract class RolesCallback extends BaseApi.ResponseHandler {
        public RolesCallback(RolesApi api, ApiCallback callback) {
            super(api, callback);
        }
    }

    public ArrayList<RoleObject> parseRoles(JSONObject object) throws ApiException {
        try {
            JSONArray roles = object.getJSONArray("results");
            ArrayList<RoleObject> roleList = new ArrayList<RoleObject>();
            for (int i = 0; i < roles.length(); i++) {
                roleList.add(new RoleObject(roles.getJSONObject(i)));
            }
            return roleList;
        } catch (JSONException jsone) {
            // Any JSON problem, such as a missing results key or a non-object element, becomes
            // ApiException E400001; no partial list is returned.
            throw new ApiException("E400001", "Invalid JSON format.");
        }
    }
}
