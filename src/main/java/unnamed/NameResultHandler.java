/*
 * Answers a message by resolving its "name" payload field through Dispatcher.resolveName. It sends
 * back a reply holding that result and success set to true.
 */
package unnamed;

import org.json.JSONObject;

public class NameResultHandler implements ResultCallback
{
    /**
     * The argument is not stored or used.
     */
    public NameResultHandler(Delegate pr)
    {
    }

    @Override
    public void onResult(AdMessage msg)
    {
        JSONObject payload = new JSONObject();
        ColorUtils.putJsonString(payload, "result", Dispatcher.resolveName(msg.payload.optString("name")));
        ColorUtils.putJsonBoolean(payload, "success", true);
        
        msg.reply(payload).send();
    }
}
