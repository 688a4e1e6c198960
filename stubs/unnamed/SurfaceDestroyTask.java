/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.SurfaceDestroyTask):
 * posted to the main thread by CacheDataSource when its texture is destroyed: tells the
 * callback, then releases the old Surface. */
package unnamed;

import android.view.Surface;

public class SurfaceDestroyTask implements Runnable {
    public final CacheDataSource.SurfaceCallback callback;
    public final Surface surface;

    public SurfaceDestroyTask(CacheDataSource source, CacheDataSource.SurfaceCallback callback, Surface surface) {
        this.callback = callback;
        this.surface = surface;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSurfaceDestroyed();
        }
        surface.release();
    }
}
