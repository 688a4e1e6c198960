/*
 * Stand-in for an AdColony SDK internal that no registry serves: the owner that
 * ConditionalResultHandler asks (through its static accessor) whether a message is for it, and then
 * tells to dispatch. Nothing in the app implements it, so that listener is never registered.
 */
package unnamed;

public interface ResultTarget {
    boolean accepts(AdMessage message);
    void dispatch();

    static boolean accepts(ResultTarget target, AdMessage message) {
        return target.accepts(message);
    }
}
