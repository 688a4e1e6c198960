/*
 * Stages of a load: not started, in progress, done, closed or failed.
 */
package unnamed;

public enum LoadState {
    NOT_LOADED,
    LOADING,
    LOADED,
    CLOSED,
    ERROR;

    private LoadState() {
    }
}
