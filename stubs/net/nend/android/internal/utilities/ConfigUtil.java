/*
 * Stand-in for the nend SDK's config reader: a value set in the app's manifest meta-data under the
 * key, else the given default.
 */
package net.nend.android.internal.utilities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ConfigUtil {
    private ConfigUtil() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString(key) != null) {
                return info.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return defaultValue;
    }
}
