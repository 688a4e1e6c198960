/*
 * Map holding a single "value" entry copied from the JSON's "link_text"; getString throws
 * JSONException when that key is missing.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.AJAMediation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkTextParams extends HashMap {

    public JSONObject json;

    public LinkTextParams(AJAMediation mediation, JSONObject json) throws JSONException {
        super();
        this.json = json;
        String linkText = ((String)this.json.getString("link_text"));
        this.put("value", linkText);
    }
}
