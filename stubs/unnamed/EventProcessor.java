/*
 * Stand-in for an AdColony SDK internal that no registry serves: the owner that the SDK's message
 * forwarders (EventProcessor fields) ask whether a message is for it and hand it to, under the names
 * they call. The ad container's text and button views (EditableTextView, ButtonView) implement it.
 */
package unnamed;

public interface EventProcessor {
    boolean accepts(AdMessage message);
    void handle(AdMessage message);
    void handleEvent(AdMessage message);
    boolean isValid(AdMessage message);
    void process(AdMessage message);
    boolean shouldHandle(AdMessage message);
    boolean shouldProcess(AdMessage message);
}
