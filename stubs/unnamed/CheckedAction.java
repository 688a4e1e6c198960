/*
 * Stand-in for the AdColony SDK's deferred container work, which no registry serves: the work for a
 * message that a container's CheckedHandler took, run where it is dispatched (the main thread): the
 * container (EventFilter) handles the message.
 */
package unnamed;

public class CheckedAction implements Runnable {
    public final CheckedHandler handler;
    public final AdMessage message;

    public CheckedAction(CheckedHandler handler, AdMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        handler.checker.handle(message);
    }
}
