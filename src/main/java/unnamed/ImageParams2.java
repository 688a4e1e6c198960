/*
 * Builds a map of image parameters from JSON: w and h are both fixed at 160, and url comes from
 * small_image.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.GunosyAdsMediation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageParams2 extends HashMap {
    public JSONObject source;

    public ImageParams2(GunosyAdsMediation mediation, JSONObject json) throws JSONException {
        this.source = json;
        Integer size = 160;
        this.put("w", size);
        this.put("h", size);
        // JSONObject.getString throws JSONException when small_image is missing, so the
        // constructor fails.
        this.put("url", this.source.getString("small_image"));
    }
}
