/*
 * Hands every result straight to the target's handleMessage, with no filtering.
 */
package unnamed;

public class NotifyListener implements ResultCallback {
    public final MessageHandler2 target;

    public NotifyListener(MessageHandler2 target) {
        this.target = target;
    }

    @Override
    public void onResult(AdMessage event) {
        target.handleMessage(event);
    }
}
