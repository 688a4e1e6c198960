/*
 * Replies to a message with a JSON object whose "sha1" field holds the hash of its "data"
 * parameter. optString turns a missing parameter into an empty string.
 */
package unnamed;

import org.json.JSONObject;

public class Sha1Handler implements ResultCallback {

    public Sha1Handler(final Delegate delegate) {
    }

    @Override
    public void onResult(final AdMessage message) {
        final JSONObject jo = new JSONObject();
        ColorUtils.putJsonString(jo, "sha1", Dispatcher.sha1(message.params.optString("data")));
        message.reply(jo).send();
    }

}
