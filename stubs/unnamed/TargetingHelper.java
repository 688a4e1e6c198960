/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.TargetingHelper): what an ad targeting condition names on this device, an installed
 * app (matches) or a granted permission (isAllowed).
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class TargetingHelper {
    public static final TargetingHelper instance = new TargetingHelper();

    public boolean matches(String packageName) {
        Context context = SdkCore.instance.context;
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAllowed(String permission) {
        Context context = SdkCore.instance.context;
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
