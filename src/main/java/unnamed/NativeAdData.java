package unnamed;

import com.socdm.d.adgeneration.mediation.GunosyAdsMediation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map holding the title of a native ad under the key "text".
 */
public class NativeAdData extends HashMap{
    public JSONObject source;

    public NativeAdData(GunosyAdsMediation adAdapter, JSONObject source) throws JSONException {
        this.source = source;

        this.put("text", this.source.getString("title"));
    }
}
