/*
 * Stand-in for the AdColony SDK's app options, which no registry serves: the options JSON that
 * configure takes (test mode, user id, consent; configure adds the app id).
 */
package unnamed;

import org.json.JSONObject;

public class AppOptions {
    public final JSONObject options = new JSONObject();

    public AppOptions put(String key, String value) {
        ColorUtils.putJsonString(options, key, value);
        return this;
    }
}
