/* Stand-in for the AdColony SDK's holder of its context, which no registry serves: the controller's activity. */
package unnamed;

import android.content.Context;

public class ContextHolder {
    public static Context getContext() {
        return Delegate.instance.activity;
    }
}
