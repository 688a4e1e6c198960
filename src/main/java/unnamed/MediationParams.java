/*
 * Map of mediation parameters built from a JSON object. It keeps the JSON and stores its "title"
 * value under the "text" key.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.AJAMediation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MediationParams extends HashMap {

    public JSONObject jsonParams;

    public MediationParams(AJAMediation adView, JSONObject mediationParams)
            throws JSONException {
        jsonParams = mediationParams;
        // getString throws JSONException when "title" is missing, so construction fails.
        put("text", jsonParams.getString("title"));
    }
}
