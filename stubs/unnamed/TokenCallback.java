/*
 * Stand-in for the NIFCLOUD mbaas SDK's push-token callback type, which no registry serves: the
 * type TokenResultListener holds.
 */
package unnamed;

public interface TokenCallback {
}
