/*
 * A Runnable that, when run, tests whether its MainThreadPoster is idle and configured, and only
 * then looks up its listener.
 */
package unnamed;

/**
 * Checks a MainThreadPoster's state when run; the listener is
 * only cast, no call is made on it.
 */
public class DeferredCheck implements Runnable {
    public final MainThreadPoster owner;

    public DeferredCheck(MainThreadPoster owner) {
        this.owner = owner;
    }

    private void onDeferredCheck() {
        // Both conditions are needed: a running poster or a null config skips the listener lookup
        // entirely.
        boolean couldReady = !owner.isRunning &&
                owner.config != null;
        if (couldReady) {
            AdCallbacks listener = owner.listener;
            if (listener != null) {
                NativeAd callback = (NativeAd) listener;
            }
        }
    }

    @Override
    public void run() {
        onDeferredCheck();
    }
}
