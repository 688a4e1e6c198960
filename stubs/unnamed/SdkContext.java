/*
 * Stand-in for the AdColony SDK's log, which no registry serves: a web module's log and error
 * messages go to Android's log under the tag "AdColony" (level 0 error, 1 warning, 2 info,
 * 3 debug, others verbose).
 */
package unnamed;

import android.util.Log;

public class SdkContext {
    /** The SDK's scheduler; none until something starts one (the lifecycle callbacks then start the SDK again). */
    public static Executors executors;
    public static final AppSession session = new AppSession();

    public static class Executors {
        public java.util.concurrent.ScheduledExecutorService scheduler;
    }

    /** The app session that the SDK's session configuration names. */
    public static class AppSession {
        public String sessionId;

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    public static void log(int module, int level, String message, boolean console) {
        int priority = level == 0 ? Log.ERROR : level == 1 ? Log.WARN : level == 2 ? Log.INFO
                : level == 3 ? Log.DEBUG : Log.VERBOSE;
        Log.println(priority, "AdColony", "module " + module + ": " + message);
    }

    public static void logMessage(int module, int level, String message, boolean console) {
        log(module, level, message, console);
    }

    public static void reportError(int module, int type, String message, boolean console) {
        log(module, 0, message, console);
    }
}
