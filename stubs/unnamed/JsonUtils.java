/*
 * Stand-in for the OM SDK's JSON helper, which no registry serves: whether two view-state JSON
 * objects say the same (both missing, or the same text).
 */
package unnamed;

import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static boolean isSame(JSONObject a, JSONObject b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }
}
