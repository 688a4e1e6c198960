/*
 * Supplies fixed production settings, plus a development ad-request URL read by reflection from
 * the host app's build settings.
 */
package com.veltanex.config;

import android.content.Context;

import java.lang.reflect.Field;

import com.veltanex.GlobalContext;

public class AdServerConfig {

    public static String getDevelopLoadAdUrl() {
        Context context = GlobalContext.getContext();
        try {
            String pkg = context.getPackageName();
            // The class is looked up under the running app's package, and the static field is read
            // with no instance; a missing class or field, or a non-String value, falls through to
            // the fixed fallback URL.
            Class<?> clazz = Class.forName(pkg + ".BuildConfig");
            Field field = clazz.getField("GAD_REQUEST_URL");
            Object value = field.get(null);
            return ((String) value) + "/load_ad";
        } catch (Exception e) {
            return "http://10.0.2.2:3000/load_ad";
        }
    }

    public static boolean isSandboxed() {
        return false;
    }

    public static boolean isLoggingEnabled() {
        return false;
    }

    public static boolean isVerbose() {
        return false;
    }

    public static boolean isProduction() {
        return true;
    }

    public static String getLoadAdUrl() {
        return "https://adreq-v1.example/load_ad";
    }
}
