/*
 * Stand-in for the NIFCLOUD mbaas SDK's push-token callback, which no registry serves: told the
 * device token, or the error getting it ended with.
 */
package unnamed;

public interface TokenRegistration extends TokenCallback {
    void onTokenResult(String token, DeviceTokenException error);
}
