/*
 * Runnable that, when run, passes the stored Surface to the callback's onSurfaceAvailable on
 * whichever thread executes it.
 */
package unnamed;

import android.view.Surface;

public class SurfaceRunnable implements Runnable {
    public final CacheDataSource.SurfaceCallback callback;
    public final Surface surface;

    public SurfaceRunnable(CacheDataSource source, CacheDataSource.SurfaceCallback callback, Surface surface) {
        this.callback = callback;
        this.surface = surface;
    }

    @Override
    public void run() {
        this.callback.onSurfaceAvailable(this.surface);
    }
}
