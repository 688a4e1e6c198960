/*
 * Runnable that reads the shared MainThreadPoster state and casts its listener to
 * NativeAdLoadListener only when the poster is not running, has a config and has a listener.
 */
package unnamed;

public class PendingActionRunner implements Runnable {

    public final MainThreadPoster state;

    @Override
    public void run() {
        MainThreadPoster poster = this.state;
        if (!poster.isRunning && poster.config != null) {
            AdCallbacks listener = poster.listener;
            if (listener != null) {
                // The cast only checks the listener's type
                NativeAdLoadListener nativeListener = (NativeAdLoadListener) listener;
            }
        }
    }

    public PendingActionRunner(MainThreadPoster poster) {
        this.state = poster;
    }
}
