/*
 * Stand-in for the NIFCLOUD mbaas SDK's request description, which no registry serves: address,
 * method and query of a request a service builds.
 */
package unnamed;

import org.json.JSONObject;

public class RequestSpec {
    public String url;
    public String method;
    public JSONObject params;
}
