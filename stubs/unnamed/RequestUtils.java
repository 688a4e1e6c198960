/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.RequestUtils): a GET request of the SDK, answering the body, or a network
 * RequestException.
 */
package unnamed;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RequestUtils {

    public static String sendRequest(String uri) throws RequestException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            try (InputStream in = connection.getInputStream()) {
                byte[] body = new byte[0];
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    byte[] grown = java.util.Arrays.copyOf(body, body.length + n);
                    System.arraycopy(buffer, 0, grown, body.length, n);
                    body = grown;
                }
                return new String(body, StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            throw new RequestException(AdErrorCode2.NETWORK);
        }
    }

    public static void logError(String message, String detail) {
        Log.w("ImobileSdkAds", message + " " + detail);
    }
}
