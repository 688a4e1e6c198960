/*
 * Stand-in for the initializer of an ad SDK that no registry serves (which SDK is unknown;
 * InitRunnable starts it as ColorUtils.initializer): init keeps the application context; the
 * options that InitRunnable leaves null change nothing here.
 */
package unnamed;

import android.content.Context;

public class SdkInitializer {
    public Context context;

    public void init(Context context, Object options) {
        this.context = context.getApplicationContext();
    }
}
