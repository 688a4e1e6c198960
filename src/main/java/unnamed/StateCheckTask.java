/*
 * Runnable that, when run, inspects its MainThreadPoster's running flag, config and listener.
 */
package unnamed;

public class StateCheckTask implements Runnable {
    public final MainThreadPoster owner;

    public void run() {
        if(!this.owner.isRunning && this.owner.config != null) {
            AdCallbacks callbacks = this.owner.listener;
            if(callbacks != null) {
                NativeAd nativeAd = (NativeAd)callbacks;
            }
        }
    }

    public StateCheckTask(MainThreadPoster owner) {
        this.owner = owner;
    }

}
