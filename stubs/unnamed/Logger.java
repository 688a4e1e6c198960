/* Stand-in for the AdColony SDK's logger, which no registry serves: lines go to the SDK log (SdkContext). */
package unnamed;

public class Logger {
    public static final String DEFAULT_TAG = "AdColony";
    public static final int LEVEL_ERROR = 0;

    public static void log(String tag, String message) {
        SdkContext.log(0, 3, message, false);
    }

    public static void log(int level, String message) {
        SdkContext.log(0, level, message, false);
    }
}
