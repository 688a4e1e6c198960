/*
 * Stand-in for an AdColony SDK internal that no registry serves: the ad view event that BaseHandler's
 * lifecycle hooks and AdColonyCloseClickListener are given, and the ad session that the controller's
 * session store keeps by session id, with the ad web view (bridge) that the exposure tracker
 * (VisibilityTracker) measures, and its configuration. Nothing in the app creates one.
 */
package unnamed;

public class TaskEvent {
    public MraidBridge bridge;
    /** The session's configuration (PendingAction updates it). */
    public TaskConfig config;

    public MraidBridge getBridge() {
        return bridge;
    }
}
