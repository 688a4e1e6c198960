/*
 * Stand-in for an AdColony SDK internal that no registry serves: the message listener that posts
 * DeliverRunnable with each message; DeliverRunnable hands the message to its handler, then
 * flushes it. Nothing in the app creates it.
 */
package unnamed;

public class DeliveryRequest {
    public Target handler;

    /** What the listener hands messages to. */
    public interface Target {
        void handleMessage(AdMessage message);
        void flush();
    }
}
