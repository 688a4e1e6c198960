/*
 * Stand-in for the AdColony SDK's JSON helpers, which no registry serves: put a value into a JSON
 * object, false where the key is null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AdColonyJsonUtils {
    public static boolean putJsonBoolean(JSONObject json, String key, boolean value) {
        return put(json, key, value);
    }

    public static boolean putJsonObject(JSONObject json, String key, JSONObject value) {
        return put(json, key, value);
    }

    private static boolean put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
