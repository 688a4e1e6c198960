/*
 * Stand-in for the NIFCLOUD mbaas SDK's object service, which no registry serves: find asks the
 * backend for the objects of a class that match a query (classes/<class>) and hands the answer to
 * QueryCallback, which parses it (parse: the answer's "results", each an object of the class)
 * for the target. InstallationApi and PushApi search the installation and push classes.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PlacementLoader extends BaseApi {

    public PlacementLoader(ApiClient client) {
        super(client);
        path = "classes/";
    }

    public void find(String className, JSONObject query, QueryTarget target) {
        find(client.baseUrl + path + className, className, query, target);
    }

    public void find(String url, String className, JSONObject query, QueryTarget target) {
        try {
            client.send(url, "GET", null, query, new QueryCallback(this, this, target, className));
        } catch (ApiException e) {
            if (target != null) {
                ((QueryTargetImpl) target).onError(null, e);
            }
        }
    }

    public List<SystemFieldsObject> parse(String className, JSONObject json) throws ApiException {
        try {
            JSONArray results = json.getJSONArray("results");
            List<SystemFieldsObject> objects = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                objects.add(new SystemFieldsObject(className, results.getJSONObject(i)));
            }
            return objects;
        } catch (JSONException e) {
            throw new ApiException("E400001", "Invalid JSON format.");
        }
    }

    /** A find's answer (onSuccess) or error (onError), for the target. */
    public abstract class LoadCallback implements ApiClient.ApiResponseCallback {
        public final QueryTarget callback;

        public LoadCallback(PlacementLoader loader, QueryTarget callback) {
            this.callback = callback;
        }

        public abstract void onError(ApiException error);

        @Override
        public void onFailure(ApiException error) {
            onError(error);
        }
    }
}
