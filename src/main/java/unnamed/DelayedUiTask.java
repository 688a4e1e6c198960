package unnamed;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Utility class to run a {@link Runnable} on the UI thread after a delay.
 */
public final class DelayedUiTask extends TimerTask {

    public Activity activity;
    public Runnable action;

    public DelayedUiTask(Activity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }
}
