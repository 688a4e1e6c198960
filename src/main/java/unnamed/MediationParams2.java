/*
 * A map built from a JSON object: it keeps the object and puts its description string under the
 * key value, and throws JSONException if description is missing.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.AJAMediation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MediationParams2 extends HashMap {
    public JSONObject json;

    public MediationParams2(final AJAMediation mediation, final JSONObject jsonObject) throws JSONException {
        json = jsonObject;
        put("value", json.getString("description"));
    }
}
