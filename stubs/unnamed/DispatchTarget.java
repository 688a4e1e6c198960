/*
 * Stand-in for an AdColony SDK internal that no registry serves: the owner that ConditionalDispatcher asks
 * whether a message is for it and hands it to. Nothing in the app implements it, so that listener
 * is never registered.
 */
package unnamed;

public interface DispatchTarget {
    boolean accepts(AdMessage message);
    void handle(AdMessage message);
}
