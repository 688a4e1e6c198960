/*
 * ResultCallback that passes an AdMessage to the handler's process method only when canHandle
 * returns true; other messages are dropped.
 */
package unnamed;

public class ConditionalResultListener implements ResultCallback {
    public final MessageHandler2 handler;

    public ConditionalResultListener(MessageHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(AdMessage result) {
        if (this.handler.canHandle(result)) {
            this.handler.process(result);
        }
    }
}
