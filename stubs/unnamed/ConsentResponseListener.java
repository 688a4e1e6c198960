/*
 * Stand-in for the NIFCLOUD mbaas SDK's callback of a file request's answer, which no registry
 * serves (AdResponseCallback tells it): the backend's answer, or the error.
 */
package unnamed;

import org.json.JSONObject;

public interface ConsentResponseListener extends ItemListCallback {
    void onResult(JSONObject json, ApiException error);
}
