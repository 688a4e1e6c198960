package unnamed;

import android.view.Surface;

public class SurfaceTask implements Runnable {

    public final CacheDataSource.SurfaceListener callback;

    public final Surface surface;

    public SurfaceTask(CacheDataSource cacheDataSource, CacheDataSource.SurfaceListener listener, Surface surface) {

        this.callback = listener;
        this.surface = surface;

    }

    @Override
    public void run() {
        this.callback.onSurface(surface);
    }
}
