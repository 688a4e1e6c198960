/*
 * Stand-in for an AdColony SDK internal that no registry serves: the owner that the SDK's message
 * forwarders (EventDispatcher fields) ask whether a message is for it and hand it to, under the names
 * they call. Nothing in the app implements it, so those forwarders are never registered.
 */
package unnamed;

public interface EventDispatcher {
    void dispatch(AdMessage message);
    void dispatchEvent(AdMessage message);
    void handleEvent(AdMessage message);
    void handleMessage(AdMessage message);
    void onMessage(AdMessage message);
}
