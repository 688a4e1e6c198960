/* Stand-in for the AdColony SDK's delivery of a message to the controller's listener, which no registry serves. */
package unnamed;

public class DeliverMessageRunnable implements Runnable {
    public final Delegate host;
    public final AdMessage message;

    public DeliverMessageRunnable(Delegate host, AdMessage message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        host.handle(message);
    }
}
