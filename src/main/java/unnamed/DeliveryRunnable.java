package unnamed;

/**
 * Runnable that hands one AdMessage to the owner's handler when run, so a delivery can be
 * scheduled as a task.
 */
public class DeliveryRunnable implements Runnable {
    public final ConditionalEventHandler owner;
    public final AdMessage item;

    public DeliveryRunnable(ConditionalEventHandler owner, AdMessage item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        this.owner.handler.handle(this.item);
    }
}
