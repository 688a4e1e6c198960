/*
 * Stand-in for the AdColony SDK controller's configuration state, which no registry serves: whether
 * a configuration load is pending (refresh asks for one, the session's configuration message ends
 * it), whether the app is resumed and visible, and the settings the SDK was configured with.
 */
package unnamed;

public class ControllerConfig {
    public boolean pendingLoad;
    public boolean resumed;
    public boolean visible;
    public boolean pendingStop;

    public void refresh(boolean force) {
        if (force || !pendingLoad) {
            pendingLoad = true;
        }
    }

    public AppOptions getSettings() {
        return AdColonyWrapper.getAppOptions();
    }
}
