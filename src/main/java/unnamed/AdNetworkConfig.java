/*
 * Parses one ad network entry from JSON into a class name, a priority, an impression URL, the p, k
 * and v strings of its pkv object, and a string map of network extras. fromJson reads the required
 * fields with getters that throw JSONException when a key is missing or has the wrong type, then
 * builds the extras according to the network class.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdNetworkConfig {
    public final String className;
    public final int priority;
    public final String impUrl;
    public final String pkvPlacement;
    public final String pkvKey;
    public final String pkvValue;
    public final Map<String, String> extras;

    public AdNetworkConfig(
            String className,
            int priority,
            int loadOrder,
            String impUrl,
            String pkvPlacement,
            String pkvKey,
            String pkvValue,
            Map<String, String> extras) {
        this.className = className;
        this.priority = priority;
        this.impUrl = impUrl;
        this.pkvPlacement = pkvPlacement;
        this.pkvKey = pkvKey;
        this.pkvValue = pkvValue;
        this.extras = extras;
    }

    public static AdNetworkConfig fromJson(JSONObject json) throws JSONException {
        String className = json.getString("class_name");
        int priority = json.getInt("priority");
        // load_order must be present and must be an integer for parsing to succeed.
        int loadOrder = json.getInt("load_order");
        String impUrl = json.getString("imp_url");
        String pkvPlacement = json.getJSONObject("pkv").getString("p");
        String pkvKey = json.getJSONObject("pkv").getString("k");
        String pkvValue = json.getJSONObject("pkv").getString("v");
        Map<String, String> extraMap = new HashMap<>();

        // The AD_COLONY and AD_CORSA branches read the same fields: app_id and zone_id from data,
        // and every entry of all_zone_ids, which is passed with a comma separator to
        // ColorUtils.join and stored as all_zone_ids_processed.
        if (className.equals(LorlevikRewardedVideoSettings.a.AD_COLONY.j)) {
            JSONObject jsonData = json.getJSONObject("data");
            extraMap.put("app_id", jsonData.getString("app_id"));
            extraMap.put("zone_id", jsonData.getString("zone_id"));
            List<String> allZoneIds = new LinkedList<>();
            JSONArray array = jsonData.getJSONArray("all_zone_ids");

            for (int i = 0; i < array.length(); i++) {
                allZoneIds.add(array.getString(i));
            }

            extraMap.put("all_zone_ids_processed", TextUtils.join(",", allZoneIds));
        } else if (className.equals(LorlevikRewardedVideoSettings.a.AD_CORSA.j)) {
            JSONObject jsonData = json.getJSONObject("data");
            extraMap.put("app_id", jsonData.getString("app_id"));
            extraMap.put("zone_id", jsonData.getString("zone_id"));
            List<String> allZoneIds = new LinkedList<>();
            JSONArray array = jsonData.getJSONArray("all_zone_ids");

            for (int i = 0; i < array.length(); i++) {
                allZoneIds.add(array.getString(i));
            }

            extraMap.put("all_zone_ids_processed", TextUtils.join(",", allZoneIds));
        } else {
            // Any other network copies every key of data as a string, so its extras mirror that
            // object's keys.
            Iterator<String> keys = json.getJSONObject("data").keys();

            while (keys.hasNext()) {
                String key = keys.next();
                extraMap.put(key, json
                        .getJSONObject("data")
                        .getString(key));
            }

            if (className.equals(LorlevikRewardedVideoSettings.a.APP_LOVIN.j)) {
                // This runs after the copy, so the fixed sdk_key replaces any sdk_key that came
                // from data.
                extraMap.put("sdk_key", "YOUR_APPLOVIN_SDK_KEY");
            }
        }

        return new AdNetworkConfig(className, priority, loadOrder, impUrl, pkvPlacement, pkvKey, pkvValue, extraMap);
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Returns the stored map itself, the one built in fromJson, not a copy.
     */
    public Map<String, String> getExtras() {
        return extras;
    }
}
