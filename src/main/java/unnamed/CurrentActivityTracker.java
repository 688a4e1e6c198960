/*
 * Follows the app's activities: how many are resumed now and which class was resumed last, so that
 * a push notification can reopen the screen the user was on.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
    public int activityResumedCount = 0;

    public Class<? extends Activity> currentActivityClass;

    @Override
    public void onActivityResumed(Activity activity) {
        activityResumedCount++;
        currentActivityClass = activity.getClass();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityResumedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
