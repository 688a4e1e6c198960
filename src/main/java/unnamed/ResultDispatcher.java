/*
 * Runnable that checks whether its MainThreadPoster is not running and has both a config and a
 * listener, and in that case takes the listener as a NativeAd.
 */
package unnamed;

public class ResultDispatcher implements Runnable {
    public final MainThreadPoster host;

    @Override
    public void run() {
        MainThreadPoster h = host;
        if (!h.isRunning && h.config != null && h.listener != null) {
            AdCallbacks adListener = h.listener;
            NativeAd nativeAd = (NativeAd) adListener;
        }
    }

    public ResultDispatcher(MainThreadPoster mainThreadPoster) {
        host = mainThreadPoster;
    }
}
