/*
 * Hands a message to its MessageHandler2's handle method only if that handler's accepts check
 * passes.
 */
package unnamed;

public class SaveEventHandler implements ResultCallback {
    public final MessageHandler2 store;

    public SaveEventHandler(MessageHandler2 store) {
        this.store = store;
    }

    @Override
    public void onResult(final AdMessage message) {
        if (store.accepts(message)) {
            store.handle(message);
        }

    }
}
