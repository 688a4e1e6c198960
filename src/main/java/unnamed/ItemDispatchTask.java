/*
 * Runnable that dispatches one captured AdMessage through the owner's dispatcher and then flushes
 * that dispatcher, always in that order.
 */
package unnamed;

public class ItemDispatchTask implements Runnable {
    public final PostingEventListener owner;
    public final AdMessage event;

    public ItemDispatchTask(PostingEventListener owner, AdMessage event) {
        this.owner = owner;
        this.event = event;
    }

    public void run() {
        this.owner.dispatcher.dispatch(this.event);
        this.owner.dispatcher.flush();
    }
}
