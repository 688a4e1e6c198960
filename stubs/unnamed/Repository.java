/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.Repository): holds whether a Moat viewability SDK is present; none is in this app.
 */
package unnamed;

import android.content.Context;

public class Repository {
    public static volatile MoatStatus status = MoatStatus.NO_MOAT_SDK;

    // Whether the remote config turned viewability tracking on (SdkController.initialize).
    public static volatile boolean trackingEnabled = false;

    public static void applyTracking(Context context, boolean enabled) {
        trackingEnabled = enabled;
    }
}
