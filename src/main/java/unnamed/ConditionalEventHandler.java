/*
 * Passes an AdMessage on only when the MraidBridge agrees to handle it, delivering it later
 * through the Dispatcher.
 */
package unnamed;

public class ConditionalEventHandler implements ResultCallback {
    public final MraidBridge handler;

    public ConditionalEventHandler(MraidBridge handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(final AdMessage args) {
        if (handler.shouldHandle(args)) {
            Dispatcher.post(new DeliveryRunnable(this, args));
        }
    }
}
