/*
 * Runnable that calls AdColonyWrapper.prepare first, then builds a JSON message holding the given
 * type and an m_target of 1. It reports that message through StringUtil.reportEvent with the
 * m_type CustomMessage.unregister.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnregisterMessageTask implements Runnable {

    public final String type;

    public UnregisterMessageTask(String str) {
        this.type = str;
    }

    @Override
    public void run() {

        AdColonyWrapper.prepare();

        JSONObject jSONObject = new JSONObject();
        ColorUtils.putString(jSONObject, "type", type);
        try {
            jSONObject.put("m_target", 1);
        } catch (JSONException e) {
            // A failed put is only logged, and the message is still reported afterwards.
            LogLevel.log(LogLevel.ERROR, new StringBuilder("JSON Error in ADCMessage constructor: ").append(e.toString()).toString());
        }
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        StringUtil.reportEvent(jSONObject, "m_type", "CustomMessage.unregister", jSONObject);
    }
}
