/*
 * Captures a context, a message and a duration so that a Toast can be shown later by any code that
 * runs Runnables. Each run builds and shows a new toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;
    /**
     * Passed unchanged to Toast.makeText.
     */
    public final int duration;

    public ToastRunnable(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    // overrides -------------------------------------------------------------------------------------------------------
    @Override
    public void run() {
        Toast.makeText(context, message, duration).show();
    }
}
