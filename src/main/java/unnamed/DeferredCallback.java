/*
 * Captures a listener and a message so delivery can happen later as a Runnable; run passes the
 * message to the listener's delegate dispatch method.
 */
package unnamed;

import androidx.annotation.NonNull;

public class DeferredCallback implements Runnable {
    public final QueueAwareListener manager;
    public final AdMessage callback;

    public DeferredCallback(@NonNull QueueAwareListener manager, @NonNull AdMessage callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.manager.delegate.dispatch(this.callback);
    }
}
