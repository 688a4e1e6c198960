package unnamed;

import android.view.Surface;

public class SurfaceReleaser implements Runnable {
    public final SurfaceRenderer.Listener callback;
    public final Surface surface;

    public SurfaceReleaser(SurfaceRenderer renderer,
                    SurfaceRenderer.Listener callback, Surface surface) {
        this.callback = callback;
        this.surface = surface;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.onReleaseSurface();
        }

        this.surface.release();
    }
}
