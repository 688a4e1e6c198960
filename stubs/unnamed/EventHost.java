/*
 * Stand-in for an AdColony SDK internal that no registry serves: the view-side owner that
 * EventHostCallback and ViewEventBridge hand each message to as a ViewEvent, at once or posted.
 * Nothing in the app implements it, so those listeners are never registered.
 */
package unnamed;

public interface EventHost {
    void dispatch(ViewEvent event);
    void post(ViewEvent event);
}
