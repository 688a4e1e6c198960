/*
 * Delivers one message on whichever thread runs it: the owner's handler handles the message and
 * then flushes, in that order.
 */
package unnamed;

public class DeliverRunnable implements Runnable {
    public final DeliveryRequest owner;
    public final AdMessage event;

    public DeliverRunnable(DeliveryRequest owner, AdMessage event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        owner.handler.handleMessage(event);
        owner.handler.flush();
    }
}
