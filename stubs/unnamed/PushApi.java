/*
 * Stand-in for the NIFCLOUD mbaas SDK's push service, which no registry serves: finds the pushes
 * that match a query (push).
 */
package unnamed;

import org.json.JSONObject;

public class PushApi extends PlacementLoader {

    public PushApi(ApiClient client) {
        super(client);
        path = "push";
    }

    public void find(JSONObject query, QueryTarget target) {
        find(client.baseUrl + path, "push", query, target);
    }
}
