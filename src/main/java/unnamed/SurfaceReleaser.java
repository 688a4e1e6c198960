package unnamed;

import android.view.Surface;

/**
 * When run, tells the optional callback about the release, then releases the surface.
 */
public class SurfaceReleaser implements Runnable {
    public final CacheDataSource.SurfaceCallback callback;
    public final Surface surface;

    public SurfaceReleaser(CacheDataSource renderer,
                    CacheDataSource.SurfaceCallback callback, Surface surface) {
        this.callback = callback;
        this.surface = surface;
    }

    @Override
    public void run() {
        // The callback is told first, while the surface is still unreleased, and a null callback
        // is skipped.
        if (this.callback != null) {
            this.callback.onSurfaceReleased();
        }

        this.surface.release();
    }
}
