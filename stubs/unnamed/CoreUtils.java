/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.CoreUtils):
 * KeySetRefresher hands it the action keys of a popup's owners when a swipe starts. What the SDK does
 * with them is not known from the callers, so nothing is done. */
package unnamed;

import java.util.Set;

public class CoreUtils {
    public static void processKeys(Set<?> keys) {
    }

    /** The AdColony controller's state (whether an ad is showing), under the name its close notice calls. */
    public static Delegate getState() {
        return Delegate.instance;
    }
}
