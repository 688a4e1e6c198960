/*
 * Builds a custom-message registration for the given type, with m_target set to 1. It ensures
 * AdCore is initialized first, then reports the message under m_type CustomMessage.register.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterMessageRunnable implements Runnable {

    public final String type;

    public RegisterMessageRunnable(String type) {

        this.type = type;
    }

    @Override
    public void run() {

        AdCore.ensureInitialized();
        JSONObject message = new JSONObject();
        ShapeFactory.putJsonString(message, "type", this.type);

        try {
            message.put("m_target", 1);
        } catch (JSONException e) {
            StringBuilder builder = StringUtil.newBuilderWith("JSON Error in ADCMessage constructor: ");
            builder.append(e.toString());
            Logger.log(Logger.LEVEL_ERROR, builder.toString());
        }

        JSONObject payload = message;
        if (message == null) {
            payload = new JSONObject();
        }

        StringUtil.reportEvent(payload, "m_type", "CustomMessage.register", payload);
    }
}
