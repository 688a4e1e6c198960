/*
 * Defers each received event by posting an ActionRunnable, holding this listener and the event, to
 * the event bus.
 */
package unnamed;

public class LazyAdEventListener implements ResultCallback {

    public final EventBus dispatcher;

    public LazyAdEventListener(EventBus dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(final AdMessage event) {
        this.dispatcher.post(new ActionRunnable(this, event));
    }
}
