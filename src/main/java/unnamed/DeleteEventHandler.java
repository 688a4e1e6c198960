/*
 * Hands a message to its EventProcessor's handle method only if that processor's accepts check
 * passes; otherwise drops it.
 */
package unnamed;

public class DeleteEventHandler implements ResultCallback {
    public final EventProcessor store;

    public DeleteEventHandler(EventProcessor store) {
        this.store = store;
    }

    @Override
    public void onResult(final AdMessage message) {
        if (store.accepts(message)) {
            store.handle(message);
        }

    }
}
