/*
 * Map built from a JSON object. It keeps the object and stores its pr_sponsor_text string under
 * the key "value". getString throws JSONException if that field is absent.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.GunosyAdsMediation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsMap extends HashMap {
    public JSONObject sourceJson;

    public ParamsMap(GunosyAdsMediation gunosyAdsMediation, JSONObject sourceJson) throws JSONException {
        this.sourceJson = sourceJson;
        put("value", this.sourceJson.getString("pr_sponsor_text"));
    }
}
