/*
 * Stand-in for the NIFCLOUD mbaas SDK's installation service, which no registry serves: finds the
 * installations that match a query (installations).
 */
package unnamed;

import org.json.JSONObject;

public class InstallationApi extends PlacementLoader {

    public InstallationApi(ApiClient client) {
        super(client);
        path = "installations";
    }

    public void find(JSONObject query, QueryTarget target) {
        find(client.baseUrl + path, "installation", query, target);
    }
}
