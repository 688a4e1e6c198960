/*
 * Stand-in for the VeltaNex SDK's logger, which no registry serves: writes to the Android log.
 */
package com.veltanex.logger;

import android.util.Log;

public class AdLogger {
    public static void log(String message) {
        Log.d("VeltaNex", message);
    }
}
