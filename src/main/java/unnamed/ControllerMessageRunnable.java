package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an open_hook message as a CustomMessage.controller_send event: builds a JSON object with
 * type, message and m_target 0, then reports it through StringUtil.reportEvent.
 */
public class ControllerMessageRunnable implements Runnable {
    public final String message;

    /**
     * The dispatcher argument is not kept; only the message string is stored.
     */
    public ControllerMessageRunnable(EventDispatcher eventDispatcher, String str) {
        this.message = str;
    }

    @Override
    public void run() {
        JSONObject jSONObject = new JSONObject();
        ColorUtils.putJsonString(jSONObject, "type", "open_hook");
        ColorUtils.putJsonString(jSONObject, "message", this.message);
        try {
            jSONObject.put("m_target", 0);
        } catch (JSONException e) {
            // A failure to add m_target is only logged, and the event is still reported without
            // it.
            StringBuilder newBuilderWith = StringUtil.newBuilderWith("JSON Error in ADCMessage constructor: ");
            newBuilderWith.append(e.toString());
            LogLevel.log(LogLevel.ERROR, newBuilderWith.toString());
        }
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        StringUtil.reportEvent(jSONObject, "m_type", "CustomMessage.controller_send", jSONObject);
    }
}
