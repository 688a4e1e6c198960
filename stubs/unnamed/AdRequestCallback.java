/*
 * Stand-in for the NIFCLOUD mbaas SDK's installation-id callback, which no registry serves: told
 * the id once the push registration ends, or the error it ended with.
 */
package unnamed;

public interface AdRequestCallback extends PendingCallback {
    void onComplete(String id, RequestError error);
}
