/*
 * Builds a map with w and h fixed at 300 and url from the JSON's img_square; a missing key throws
 * JSONException.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.AJAMediation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsMap2 extends HashMap {
    public JSONObject json;

    public ParamsMap2 (AJAMediation mediation, JSONObject json) throws JSONException {
        this.json = json;
        this.put("w", 300);
        this.put("h", 300);
        this.put("url", json.getString("img_square"));
    }
}
