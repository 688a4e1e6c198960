/*
 * Delivers a surface to a waiting callback by calling onSurfaceAvailable when run, so it can be
 * posted to the thread that should receive it.
 */
package unnamed;

import android.view.Surface;

public class SurfaceTask implements Runnable {

    public final CacheDataSource.SurfaceCallback callback;

    public final Surface surface;

    public SurfaceTask(CacheDataSource cacheDataSource, CacheDataSource.SurfaceCallback listener, Surface surface) {

        this.callback = listener;
        this.surface = surface;

    }

    @Override
    public void run() {
        this.callback.onSurfaceAvailable(surface);
    }
}
