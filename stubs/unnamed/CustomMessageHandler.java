/*
 * Stand-in for the AdColony SDK's handler of the custom messages that an ad page sends (message
 * type "CustomMessage.controller_send", the type and the text in "type" and "message"), which no
 * registry serves: each goes to the listener registered for its type (CustomMessageTask).
 */
package unnamed;

public class CustomMessageHandler implements ResultCallback {
    @Override
    public void onResult(AdMessage message) {
        Dispatcher.post(new CustomMessageTask(this, message.data.optString("message"), message.data.optString("type")));
    }
}
