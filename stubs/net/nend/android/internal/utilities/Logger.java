/*
 * Stand-in for the nend SDK's logger: writes to the Android log under the tag "nend_SDK".
 */
package net.nend.android.internal.utilities;

import android.util.Log;

public final class Logger {
    private static final String TAG = "nend_SDK";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(int priority, String message, Throwable error) {
        Log.println(priority, TAG, message + '\n' + Log.getStackTraceString(error));
    }

    public static void error(ErrorCode code, Throwable error) {
        Log.e(TAG, code.getMessage(), error);
    }
}
