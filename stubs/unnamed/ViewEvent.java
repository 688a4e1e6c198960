/*
 * Stand-in for an AdColony SDK internal that no registry serves: a message together with the
 * EventHost it is for (EventHostCallback and ViewEventBridge make them).
 */
package unnamed;

public class ViewEvent {
    public final AdMessage message;
    public final EventHost host;

    public ViewEvent(AdMessage message, EventHost host) {
        this.message = message;
        this.host = host;
    }
}
