package unnamed;

public class DeliverRequestTask implements Runnable {
    public final DeliveryQueue owner;
    public final ConnectionEvent request;

    public DeliverRequestTask(DeliveryQueue deliveryQueue, ConnectionEvent connectionEvent) {
        this.owner = deliveryQueue;
        request = connectionEvent;
    }

    @Override
    public void run() {
        owner.sink.deliver(request);
        owner.sink.finish();
    }
}
