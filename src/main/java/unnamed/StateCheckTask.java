/*
 * Runnable that, when run, inspects its MainThreadPoster's running flag, config and listener, and
 * shows the loaded banner: the NativeAd's view is added to its container (cleared first when the
 * NativeAd's flag is set).
 */
package unnamed;

public class StateCheckTask implements Runnable {
    public final MainThreadPoster owner;

    public void run() {
        if(!this.owner.isRunning && this.owner.config != null) {
            AdCallbacks callbacks = this.owner.listener;
            if(callbacks != null) {
                NativeAd nativeAd = (NativeAd)callbacks;
                AdLoader.attachView(nativeAd.container, nativeAd.animated, nativeAd.flag);
            }
        }
    }

    public StateCheckTask(MainThreadPoster owner) {
        this.owner = owner;
    }

}
