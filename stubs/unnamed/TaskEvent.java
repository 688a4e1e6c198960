/*
 * Stand-in for an AdColony SDK internal that no registry serves: the ad view event that BaseHandler's
 * lifecycle hooks and AdColonyCloseClickListener are given, and the ad session that the controller's
 * session store keeps by session id, with the ad web view (bridge) that the exposure tracker
 * (VisibilityTracker) measures. Nothing in the app creates one.
 */
package unnamed;

public class TaskEvent {
    public MraidBridge bridge;

    public MraidBridge getBridge() {
        return bridge;
    }
}
