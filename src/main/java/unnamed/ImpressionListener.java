/*
 * Result callback that passes each incoming message to the handler's handleImpression.
 */
package unnamed;

public class ImpressionListener implements ResultCallback {

    public final MessageHandler2 tracker;

    public ImpressionListener(MessageHandler2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onResult(AdMessage resJson) {
        tracker.handleImpression(resJson);
    }
}
