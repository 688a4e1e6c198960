/*
 * Stand-in for the AdColony SDK's message between its native side and its web module, which no
 * registry serves: a JSON object whose "m_type" names the handler it goes to (AdSdk) and whose
 * other fields are its parameters (the fragments read them as data, payload, params or request).
 * reply builds the answer to it, carrying the given JSON with the asked message's id as
 * "m_origin", and send hands that JSON to the controller's message sender (Delegate), which
 * passes it on to the module's web view.
 */
package unnamed;

import org.json.JSONObject;

public class AdMessage {
    public final String type;
    public final JSONObject data;
    public final JSONObject payload;
    public final JSONObject params;
    public final JSONObject request;

    public AdMessage(JSONObject data) {
        this.type = data.optString("m_type");
        this.data = data;
        this.payload = data;
        this.params = data;
        this.request = data;
    }

    public AdMessage reply(JSONObject answer) {
        ColorUtils.putJsonString(answer, "m_type", "reply");
        ColorUtils.putJsonString(answer, "m_origin", data.optString("m_id"));
        return new AdMessage(answer);
    }

    /** A message with the given fields. */
    public AdMessage createMessage(JSONObject fields) {
        return new AdMessage(fields);
    }

    public void send() {
        Delegate.instance.getMessageSender().send(data);
    }
}
