/*
 * Stand-in for the AdColony SDK's video view, which no registry serves: the view an ad container
 * (EventFilter) places for a VideoView.create message, whose MediaPlayer the container prepares on
 * the message's file. The VideoView messages naming its id play, pause, seek (seconds), set the
 * volume (0 to 1), move and show or hide it. The player draws on the view's surface once it has one.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ProgressBar;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoAdView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public final AdMessage message;
    public final int id;
    public final EventFilter container;
    /** Runs the view's background work; shut down when the container removes the view. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Runnable pendingUpdate;
    public boolean cancelled;
    public String adSessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean enableTimer;
    public boolean enableProgress;
    public String filepath;
    public int videoWidth;
    public int videoHeight;
    public float scale;
    public ProgressBar progressBar;
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    public boolean streaming;
    public FileInputStream inputStream;
    private boolean playWhenPrepared;

    public VideoAdView(Context context, AdMessage message, int id, EventFilter container) {
        super(context);
        this.message = message;
        this.id = id;
        this.container = container;
        setSurfaceTextureListener(this);
    }

    public static boolean accepts(VideoAdView view, AdMessage message) {
        return ChildViews.isFor(view.id, view.container, message);
    }

    public static boolean shouldHandle(VideoAdView view, AdMessage message) {
        return accepts(view, message);
    }

    public static void handleEvent(VideoAdView view, AdMessage message) {
        MediaPlayer player = view.mediaPlayer;
        switch (ChildViews.action(message)) {
            case "play":
                view.playWhenPrepared = true;
                if (view.prepared) {
                    player.start();
                }
                break;
            case "pause":
                view.playWhenPrepared = false;
                if (view.prepared) {
                    player.pause();
                }
                break;
            case "seek_to_time":
                if (view.prepared) {
                    player.seekTo((int) (message.payload.optDouble("time") * 1000));
                }
                break;
            case "set_volume":
                if (player != null) {
                    float volume = (float) message.payload.optDouble("volume");
                    player.setVolume(volume, volume);
                }
                break;
            default:
                if (ChildViews.place(view, message)) {
                    view.refresh();
                }
        }
    }

    /** Lays the view out again at its current bounds. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void releasePlayer() {
        mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            // nothing more to release
        }
    }

    /** The file can't be played: the player is let go and the spinner taken away. */
    public void onMediaError() {
        LogLevel.log(LogLevel.ERROR, "Video " + filepath + " can't be played");
        if (mediaPlayer != null) {
            releasePlayer();
        }
        if (progressBar != null) {
            container.removeView(progressBar);
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        onMediaError();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        prepared = true;
        if (progressBar != null) {
            container.removeView(progressBar);
        }
        if (playWhenPrepared) {
            player.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        playWhenPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(texture));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
