/*
 * Stand-in for an AdColony SDK internal that no registry serves: the message listener that posts
 * ResultRunnable with each message; ResultRunnable hands the message to its target, which
 * processes it and submits the result. Nothing in the app creates it.
 */
package unnamed;

public class ResultSender {
    public Target target;

    /** What the listener hands messages to. */
    public interface Target {
        AdMessage process(AdMessage message);
        void submit(AdMessage result);
    }
}
