/*
 * Stand-in for an AdColony SDK internal that no registry serves: the message listener that posts
 * DispatchTask2 with each message; DispatchTask2 hands the message to its target, which dispatches
 * it. Nothing in the app creates it.
 */
package unnamed;

public class EventHub {
    public Target target;

    /** What the listener hands messages to. */
    public interface Target {
        void dispatchEvent(AdMessage message);
    }
}
