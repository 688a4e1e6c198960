/*
 * Stand-in for the AdColony SDK's message between its native side and its web module, which no
 * registry serves: reply builds the answer carrying the given JSON, and send hands that JSON to
 * the controller's message sender (Delegate), as the app's AdColony fragments expect.
 */
package unnamed;

import org.json.JSONObject;

public class AdMessage {
    public final JSONObject data;

    public AdMessage(JSONObject data) {
        this.data = data;
    }

    public AdMessage reply(JSONObject answer) {
        return new AdMessage(answer);
    }

    public void send() {
        Delegate.instance.getMessageSender().send(data);
    }
}
