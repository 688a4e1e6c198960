/*
 * Stand-in for an AdColony SDK internal that no registry serves: the owner that the SDK's message
 * forwarders (MessageHandler2 fields) ask whether a message is for it and hand it to, under the names
 * they call. Nothing in the app implements it, so those forwarders are never registered.
 */
package unnamed;

public interface MessageHandler2 {
    boolean accepts(AdMessage message);
    boolean canHandle(AdMessage message);
    void deliver(AdMessage message);
    void dispatch(AdMessage message);
    void handle(AdMessage message);
    void handleImpression(AdMessage message);
    void handleMessage(AdMessage message);
    void process(AdMessage message);
}
