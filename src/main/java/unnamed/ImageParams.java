/*
 * Image map with fixed width 600 and height 360 and the url from params' big_image; a missing
 * big_image makes the constructor throw JSONException.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.GunosyAdsMediation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageParams extends HashMap {

    public JSONObject source;

    public ImageParams(GunosyAdsMediation mediation, JSONObject params) throws JSONException {

        source = params;
        put("w", 600);
        put("h", 360);
        put("url", source.getString("big_image"));

    }
}
