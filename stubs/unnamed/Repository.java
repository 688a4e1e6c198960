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

    // A viewability event of the player (VideoAdController.reportMoatEvent); with no viewability
    // SDK in the app, none is named.
    public enum Key {
    }

    // A step against the viewability SDK's session, which may fail.
    public interface Task {
        void run() throws TaskException;

        class TaskException extends Exception {
        }
    }
}
