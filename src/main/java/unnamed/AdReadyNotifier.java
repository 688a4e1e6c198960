/*
 * When source is not running, has a config and has a listener, the listener is treated as a
 * NativeAd, its container is attached with its animated and flag values, and success is logged; a
 * listener of any other type fails the cast.
 */
package unnamed;

import android.util.Log;

public class AdReadyNotifier implements Runnable {

    public final MainThreadPoster source;

    public AdReadyNotifier(MainThreadPoster source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (!source.isRunning && source.config != null) {
            AdCallbacks listener = source.listener;
            if (listener != null) {
                NativeAd nativeAd = (NativeAd) listener;
                AdLoader.attachView(nativeAd.container, nativeAd.animated, nativeAd.flag);
                Log.d(NativeAd.class.getName(), "Five ad 読み込み成功");
            }
        }
    }
}
