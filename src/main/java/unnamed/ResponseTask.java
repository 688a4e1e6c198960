/*
 * Hands one message to the owner's dispatcher and then flushes it, on whatever thread runs this
 * task.
 */
package unnamed;

public class ResponseTask implements Runnable {

    public final DeferredListener owner;
    public final AdMessage message;

    public ResponseTask(DeferredListener listener, AdMessage message) {
        owner = listener;
        this.message = message;
    }

    @Override
    public void run() {

        owner.dispatcher.dispatch(message);
        owner.dispatcher.flush();

    }
}
