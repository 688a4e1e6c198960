/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ProgressBridge): what a download worker is handed when it is prepared, to start the
 * download again once the worker needs more data.
 */
package unnamed;

public interface ProgressBridge {
    void start();
}
