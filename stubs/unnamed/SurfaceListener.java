/*
 * A part of the VeltaNex SDK that the first commit names but doesn't hold, written from its
 * callers: VideoPlayerView's texture listener, which prepares the player once the texture is there
 * and releases it when the texture goes.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final VideoPlayerView view;

    public SurfaceListener(VideoPlayerView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        VideoPlayerView.setSurfaceTexture(view, texture);
        VideoPlayerView.preparePlayer(view);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        VideoPlayerView.releasePlayer(view);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
