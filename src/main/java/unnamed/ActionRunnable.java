/*
 * Runnable that passes one AdMessage to the owner's dispatcher and then flushes it, so handling
 * always happens before the flush on whichever thread runs it.
 */
package unnamed;

public class ActionRunnable implements Runnable {
    public final LazyAdEventListener owner;
    public final AdMessage item;

    public ActionRunnable(LazyAdEventListener playerController, AdMessage message) {
        this.owner = playerController;
        this.item = message;
    }

    @Override
    public void run() {
        this.owner.dispatcher.handle(this.item);
        this.owner.dispatcher.flush();
    }
}
