/*
 * Runnable that hands its stored AdMessage to the owning DeliveryQueue's sink and then calls
 * finish on that same sink, in that order.
 */
package unnamed;

public class DeliverRequestTask implements Runnable {
    public final DeliveryQueue owner;
    public final AdMessage request;

    public DeliverRequestTask(DeliveryQueue deliveryQueue, AdMessage connectionEvent) {
        this.owner = deliveryQueue;
        request = connectionEvent;
    }

    @Override
    public void run() {
        owner.sink.deliver(request);
        owner.sink.finish();
    }
}
