/*
 * Stand-in for an AdColony SDK internal that no registry serves: the message listener that posts
 * HolderTask with each message; HolderTask hands the message to its target, then refreshes it.
 * Nothing in the app creates it.
 */
package unnamed;

public class Owner {
    public Target target;

    /** What the listener hands messages to. */
    public interface Target {
        void accept(AdMessage message);
        void refresh();
    }
}
