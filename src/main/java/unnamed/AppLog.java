package unnamed;

import android.util.Log;

/**
 * The app's log helper: each message is tagged with the simple class name of the caller, given as
 * an object or as its class.
 */
public class AppLog {

    public static String tagOf(Object caller) {
        if (caller == null) {
            return "AppLog";
        }
        if (caller instanceof Class) {
            return ((Class<?>) caller).getSimpleName();
        }
        return caller.getClass().getSimpleName();
    }

    public static void log(Object caller, String message) {
        Log.i(tagOf(caller), message);
    }

    public static void debug(Object caller, String message) {
        Log.d(tagOf(caller), message);
    }

    public static void warn(Object caller, String message) {
        Log.w(tagOf(caller), message);
    }

    public static void error(Object caller, String message) {
        Log.e(tagOf(caller), message);
    }

    public static void logError(Object caller, String message) {
        Log.e(tagOf(caller), message);
    }

    /** Logs a message under the app's own tag, for callers that give no object. */
    public static void log(String message) {
        Log.i("AppLog", message);
    }
}
