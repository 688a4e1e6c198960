/*
 * Answers every message with a JSON object whose success field is true. The BridgeModule given to
 * the constructor is not stored.
 */
package unnamed;

import org.json.JSONObject;

public class SuccessResponder implements ResultCallback {

    public SuccessResponder(Delegate module) {
    }

    @Override
    public void onResult(AdMessage message) {
        JSONObject data = new JSONObject();
        ColorUtils.putJsonBoolean(data, "success", true);
        message.reply(data).send();
    }
}
