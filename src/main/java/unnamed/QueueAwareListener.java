/*
 * Passes a result to the bridge only when shouldHandle accepts it, and then posts the handling
 * through Dispatcher as a DeferredCallback instead of running it inline.
 */
package unnamed;

public class QueueAwareListener implements ResultCallback {
    public final MraidBridge delegate;

    public QueueAwareListener(MraidBridge delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(AdMessage event) {
        if (this.delegate.shouldHandle(event)) {
            Dispatcher.post(new DeferredCallback(this, event));
        }
    }
}
