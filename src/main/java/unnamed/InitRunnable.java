/*
 * Wraps ColorUtils.initializer.init, called with the stored context and null, so it can run as a
 * Runnable.
 */
package unnamed;

import android.content.Context;

public final class InitRunnable implements Runnable {
    public final Context context;
    public InitRunnable(Context context) {
        this.context = context;
    }
    @Override
    public void run() {
        ColorUtils.initializer.init(context, null);
    }
}
