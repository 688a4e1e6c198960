/*
 * Stand-in for the Ad Generation (ADG) SDK's logger, which no registry serves: writes to the
 * Android log under the tag "ADG".
 */
package com.socdm.d.adgeneration.utils;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "ADG";

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
