/*
 * Writes a message's "module" and "message" fields to the SDK log with level 0.
 */
package unnamed;

public final class MessageHandler3 implements ResultCallback {
    @Override
    public void onResult(AdMessage message) {
        SdkContext.log(message.data.optInt("module"), 0, message.data.optString("message"), true);
    }
}
