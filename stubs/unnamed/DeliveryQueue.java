/*
 * Stand-in for an AdColony SDK internal that no registry serves: the message listener that posts
 * DeliverRequestTask with each message; DeliverRequestTask hands the message to its sink, then
 * finishes it. Nothing in the app creates it.
 */
package unnamed;

public class DeliveryQueue {
    public Target sink;

    /** What the listener hands messages to. */
    public interface Target {
        void deliver(AdMessage message);
        void finish();
    }
}
