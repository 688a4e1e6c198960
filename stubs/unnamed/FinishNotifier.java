/*
 * Stand-in for an AdColony SDK internal that no registry serves: the message listener that posts
 * FinishRunnable2 with each message; FinishRunnable2 hands the message to its target, then
 * finishes it. Nothing in the app creates it.
 */
package unnamed;

public class FinishNotifier {
    public Target target;

    /** What the listener hands messages to. */
    public interface Target {
        void handle(AdMessage message);
        void finish();
    }
}
