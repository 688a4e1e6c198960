/*
 * A SafeRunnable task that posts the listener's pending task, when a listener was given, and then
 * clears the listener on AdManagerSingleton.
 */
package unnamed;

public class ServiceStopTask extends SafeRunnable {
    public final MainThreadPoster listener;

    public ServiceStopTask(final VideoAdController adController,
                           final MainThreadPoster listener) {
        this.listener = listener;
    }

    // overrides -------------------------------------------------------------------------------------------------------
    @Override
    public void execute() {
        if (listener != null) {
            listener.postTask();
        }
        // This runs even when listener is null, so the singleton is always detached.
        AdManagerSingleton.getInstance().setListener(null);
    }
}
