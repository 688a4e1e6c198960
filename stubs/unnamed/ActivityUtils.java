/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.ActivityUtils): the state of the activity an ad is shown on, the show parameters built
 * from it, and the device's advertising id once it is read.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

public class ActivityUtils {
    public String advertisingId = "";

    public static void setAdvertisingId(ActivityUtils owner, String id) {
        owner.advertisingId = id;
    }

    public static String getAdvertisingId(ActivityUtils owner) {
        return owner.advertisingId;
    }

    public static boolean isFinishing(Activity activity) {
        return activity.isFinishing();
    }

    public static boolean isActive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static String buildShowAdParams(Activity activity, SpotState params, Rect bounds, boolean closeable, boolean skippable) throws RequestException {
        return Session.buildArgs(activity, params.displayMode, bounds, closeable, skippable);
    }
}
