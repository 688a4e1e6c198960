/*
 * Stand-in for an AdColony SDK task that no registry serves, which EventForwarder5 posts. What the SDK does in it
 * is not known from its callers, so it does nothing.
 */
package unnamed;

public class ForwardResultTask implements Runnable {
    public ForwardResultTask(EventForwarder5 owner, AdMessage message) {
    }

    @Override
    public void run() {
    }
}
