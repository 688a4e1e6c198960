/*
 * Declares the error codes that ad callbacks report, covering network, fill, ID, storage,
 * internal, OS, state, suppression, content and player failures.
 */
package unnamed;

public interface AdCallbacks {

    enum AdErrorCode {
        NETWORK_ERROR,
        NO_CACHED_AD,
        NO_FILL,
        BAD_APP_ID,
        STORAGE_ERROR,
        INTERNAL_ERROR,
        UNSUPPORTED_OS_VERSION,
        INVALID_STATE,
        BAD_SLOT_ID,
        SUPPRESSED,
        CONTENT_UNAVAILABLE,
        PLAYER_ERROR;

        private AdErrorCode() {
        }
    }
}
