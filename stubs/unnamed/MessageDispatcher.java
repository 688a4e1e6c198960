/*
 * Stand-in for an AdColony SDK internal that no registry serves: the owner that AdActionAdapter and
 * QueueOwnerListener hand messages to (QueueOwnerListener through its static accessors: dispatched
 * only when the owner takes the message). Nothing in the app implements it, so those listeners are
 * never registered.
 */
package unnamed;

public interface MessageDispatcher {
    void handleEvent(AdMessage message);
    boolean shouldDispatch(AdMessage message);
    void dispatch(AdMessage message);

    static boolean shouldDispatch(MessageDispatcher owner, AdMessage message) {
        return owner.shouldDispatch(message);
    }

    static void dispatch(MessageDispatcher owner, AdMessage message) {
        owner.dispatch(message);
    }
}
