/*
 * Stand-in for the AdColony SDK's message sending, which no registry serves: post gives the JSON
 * its type under the given key ("m_type") and sends it to the ad's web module, as the native side's
 * messages (touches, exposure, size changes) go.
 */
package unnamed;

import org.json.JSONObject;

public class Messages {
    public static void post(JSONObject message, String typeKey, String type, JSONObject fields) {
        ColorUtils.putJsonString(fields, typeKey, type);
        new AdMessage(fields).send();
    }
}
