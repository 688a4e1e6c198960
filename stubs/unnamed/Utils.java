/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it unnamed.Utils):
 * the SDK's GET request and log under the names its template loader uses.
 */
package unnamed;

public class Utils {
    /** The AdColony controller, under the name its not-filled and custom message tasks call. */
    public static Delegate getInstance() {
        return Delegate.instance;
    }

    public static String httpGet(String url) throws RequestException {
        return RequestUtils.sendRequest(url);
    }

    public static void logThrowable(Throwable throwable) {
        ColorUtils.logThrowable(throwable);
    }
}
