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

    /** The Five SDK's key hash: SHA-256 of text's UTF-8 bytes in Base64; null when no digest is had. */
    public static String sha256Base64(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return android.util.Base64.encodeToString(digest, android.util.Base64.NO_WRAP);
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }
}
