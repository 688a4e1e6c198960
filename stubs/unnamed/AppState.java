/*
 * Stand-in for the AdColony SDK's app state, which no registry serves: ready once the controller
 * has started; refresh takes the new session's state by asking for a configuration load.
 */
package unnamed;

public class AppState {
    public static boolean isReady() {
        return ColorUtils.isEnabled();
    }

    public static void refresh() {
        Delegate.instance.config.refresh(false);
    }
}
