/*
 * Stand-in for the NIFCLOUD mbaas SDK's save callback, which no registry serves: told the
 * backend's answer, and the error it was found to hold or the request ended with.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonResultHandler extends JsonResultListener {
    void onResult(JSONObject json, RequestError error);
}
