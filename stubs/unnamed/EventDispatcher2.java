/*
 * Stand-in for an AdColony SDK internal that no registry serves: the owner that PostingEventListener
 * and DeferredListener post each message to (wrapped in a runnable), which dispatches it and then
 * flushes. Nothing in the app implements it, so those listeners are never registered.
 */
package unnamed;

public interface EventDispatcher2 {
    void post(Runnable task);
    void dispatch(AdMessage message);
    void flush();
}
