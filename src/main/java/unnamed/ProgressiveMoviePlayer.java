/*
 * Plays a cached movie file through an Android MediaPlayer that is rebuilt each time a rendering
 * surface becomes available, driven by a PlayerState machine guarded by lock. Public controls
 * (prepare, start, pause, stop) and surface callbacks from CacheDataSource change state under
 * lock, then make MediaPlayer calls outside it on a reference copied while the lock was held. The
 * expected order is prepare, then start, which asks for a surface; onSurfaceAvailable builds the
 * player and prepares it asynchronously, and onPrepared seeks to the saved position and starts it.
 * position carries the playback point across surface loss, pause and completion, and callback
 * receives prepared, frame, completion, release and error events.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ProgressiveMoviePlayer implements
        MoviePlayer,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        CacheDataSource.SurfaceCallback {
    static {
        ProgressiveMoviePlayer.class.getName();
    }

    /**
     * WAITING_SURFACE and PAUSED_WITHOUT_SURFACE hold no MediaPlayer, while PLAYING and
     * PAUSED_WITH_MEDIA_PLAYER are the states in which setVolumeOn, start and getPosition call the
     * stored mediaPlayer.
     */
    public enum PlayerState {
        INITIALIZED,
        PAUSED_WITHOUT_SURFACE,
        WAITING_SURFACE,
        PREPARING,
        PLAYING,
        PAUSED_WITH_MEDIA_PLAYER,
        COMPLETE,
        ERROR
    }

    @NonNull
    public final MoviePlayer.MoviePlayerCallback callback;

    @NonNull
    public final CacheSource source;

    @Nullable
    public MediaPlayer mediaPlayer;

    @NonNull
    public final AdViewHolder surfaceController;

    @NonNull
    public final CacheDataSource surfaceSource;

    @NonNull
    public PlayerState state;

    public boolean volumeOn;

    public int position; // the position to playback next.

    /**
     * Guards state, mediaPlayer, volumeOn and position; MediaPlayer calls themselves are made
     * outside it, on a reference copied while holding it.
     */
    public final Object lock = new Object();

    /**
     * Counts re-prepare attempts made by onError; it is only ever incremented after construction,
     * so at most maxRetryCount retries happen over this player's lifetime.
     */
    public int retryCount;

    private static final int maxRetryCount = 3;

    public ProgressiveMoviePlayer(
            @NonNull MoviePlayerCallback callback,
            @NonNull CacheSource source,
            @NonNull AdViewHolder surfaceController,
            @NonNull CacheDataSource surfaceSource) {
        this.callback = callback;
        this.source = source;
        this.surfaceController = surfaceController;
        this.surfaceSource = surfaceSource;
        // Surface events can arrive from now on; while the state is still INITIALIZED,
        // onSurfaceAvailable ignores them.
        this.surfaceSource.setCallback(this);
        volumeOn = true;
        position = 0;
        state = PlayerState.INITIALIZED;
        retryCount = 0;
    }

    @Override
    public void onSurfaceAvailable(@NonNull final Surface surface) {
        MediaPlayer newMediaPlayer = null;

        synchronized (lock) {
            // The reference is cleared first so no other method uses a player tied to the previous
            // surface while the new one is being built.
            mediaPlayer = null;
            // Only a started player (waiting, preparing or playing) gets a new MediaPlayer; a
            // paused one drops to PAUSED_WITHOUT_SURFACE so that a later start() requests a
            // surface again.
            switch (state) {
                case INITIALIZED:
                case PAUSED_WITHOUT_SURFACE:
                case COMPLETE:
                case ERROR:
                    return;
                case WAITING_SURFACE:
                case PREPARING:
                case PLAYING:
                    state = PlayerState.PREPARING;
                    break;
                case PAUSED_WITH_MEDIA_PLAYER:
                    state = PlayerState.PAUSED_WITHOUT_SURFACE;
                    return;
            }
        }

        try {
            newMediaPlayer = new MediaPlayer();
            newMediaPlayer.setSurface(surface);
            newMediaPlayer.setOnInfoListener(this);
            newMediaPlayer.setOnPreparedListener(this);
            newMediaPlayer.setOnCompletionListener(this);
            newMediaPlayer.setOnErrorListener(this);

            // The cache entry must be marked readable before the player opens its file; on failure
            // the error is reported and the new MediaPlayer is never stored or prepared.
            Result<?> setReadableResult = source.setReadable(true);
            if (!setReadableResult.succeeded) {
                newMediaPlayer.release();
                callback.onPlayerError(
                        this,
                        new DetailedError(
                                ErrorCode.FULL_CACHE_MOVIE_PLAYER_SURFACE_CREATE_SET_READABLE_FAILED,
                                null,
                                null,
                                setReadableResult.error));
                return;
            }

            // The data source is the absolute path of the cache file found through the file
            // manager for source.cacheKey.
            newMediaPlayer.setDataSource(
                    source.cache.fiveCache.storage.getFile(source.path).getAbsolutePath());
            newMediaPlayer.prepareAsync();

            // onPrepared() may be called from another thread immediately after prepareAsync()
            synchronized (lock) {
                mediaPlayer = newMediaPlayer;
            }
        } catch (IOException e) {
            if (newMediaPlayer != null) {
                newMediaPlayer.release();
            }
            callback.onPlayerError(
                    this,
                    new DetailedError(
                            ErrorCode.FULL_CACHE_MOVIE_PLAYER_SURFACE_CREATE_DATA_EXCEPTION,
                            null,
                            e));
        } catch (IllegalStateException e) {
            if (newMediaPlayer != null) {
                newMediaPlayer.release();
            }
            callback.onPlayerError(
                    this,
                    new DetailedError(
                            ErrorCode.FULL_CACHE_MOVIE_PLAYER_SURFACE_CREATE_STATE_EXCEPTION,
                            null,
                            e));
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        synchronized (lock) {
            // Unless already in ERROR, losing the surface rewinds position to 0 and returns to
            // WAITING_SURFACE, so the next surface starts the movie from the beginning.
            if (state == PlayerState.ERROR) {
                return;
            }
            position = 0;
            state = PlayerState.WAITING_SURFACE;
        }

        surfaceController.removeChildren();

        // The callback is told the player is prepared again, since it is back in a startable
        // state.
        callback.onPlayerPrepared(this);
        // reset surface and wait for starting the player.
        surfaceSource.releaseSurface();
        surfaceSource.ensureSurface();
    }

    @Override
    public void setVolumeOn(boolean volume) {
        MediaPlayer mediaPlayerRef;
        PlayerState state;

        // The requested volume is always stored, so onPrepared applies it to a player prepared
        // later; it reaches a MediaPlayer now only in PLAYING or PAUSED_WITH_MEDIA_PLAYER.
        synchronized (lock) {
            mediaPlayerRef = mediaPlayer;
            state = this.state;
            volumeOn = volume;
        }
        if (state != PlayerState.PAUSED_WITH_MEDIA_PLAYER &&
                state != PlayerState.PLAYING) {
            return;
        }

        // MediaPlayer takes a per-channel gain from 0 to 1, so on maps to full gain 1f and off to
        // silence 0f on both channels.
        float v = volume ? 1f : 0f;
        mediaPlayerRef.setVolume(v, v);
    }

    @Override
    public void prepare() {
        synchronized (lock) {
            // prepare only moves INITIALIZED to PAUSED_WITHOUT_SURFACE; any other state returns
            // without a callback, and no MediaPlayer is built here.
            if (state != PlayerState.INITIALIZED) {
                String message = "Unexpected state for prepare(): " + state.name();
                return;
            }
            state = PlayerState.PAUSED_WITHOUT_SURFACE;
        }
        callback.onPlayerPrepared(this);
    }

    @Override
    public void start() {
        MediaPlayer mediaPlayerRef;
        PlayerState state;

        synchronized (lock) {
            mediaPlayerRef = mediaPlayer;
            // start does nothing while already waiting, preparing or playing; a pause with a
            // player resumes directly, and a pause without one asks for a surface.
            switch (this.state) {
                case INITIALIZED:
                case COMPLETE:
                case ERROR: {
                    String message = "Unexpected state for start(): " + this.state.name();
                    return;
                }
                case WAITING_SURFACE:
                case PREPARING:
                case PLAYING:
                    return;
                case PAUSED_WITH_MEDIA_PLAYER:
                    this.state = PlayerState.PLAYING;
                    break;
                case PAUSED_WITHOUT_SURFACE:
                    this.state = PlayerState.WAITING_SURFACE;
                    break;
            }
            state = this.state;
        }

        switch (state) {
            case WAITING_SURFACE: {
                // Playback continues in onSurfaceAvailable once a surface arrives.
                surfaceSource.ensureSurface();
                break;
            }
            case PLAYING: {
                mediaPlayerRef.start();
                surfaceController.refreshLayout();
                break;
            }
        }
    }

    @Override
    public void stop() {
        releasePlayer();
    }

    /**
     * Drops the current MediaPlayer and rewinds to the start; the player then waits for start()
     * like a newly prepared one.
     */
    @Override
    public void restart() {
        releasePlayer();
        synchronized (lock) {
            if (state == PlayerState.INITIALIZED || state == PlayerState.ERROR) {
                String message = "Unexpected state for restart(): " + state.name();
                return;
            }
            position = 0;
            state = PlayerState.PAUSED_WITHOUT_SURFACE;
        }
        callback.onPlayerPrepared(this);
    }

    /**
     * Detaches the player under lock while keeping the intent: started states fall back to
     * WAITING_SURFACE and a paused player to PAUSED_WITHOUT_SURFACE, so a later surface or start
     * resumes the right way.
     */
    public final void releasePlayer() {
        MediaPlayer mediaPlayerRef;
        PlayerState state;
        synchronized (lock) {
            mediaPlayerRef = mediaPlayer;
            state = this.state;
            mediaPlayer = null;

            switch (this.state) {
                case WAITING_SURFACE:
                case PREPARING:
                case PLAYING:
                    this.state = PlayerState.WAITING_SURFACE;
                    break;
                case PAUSED_WITH_MEDIA_PLAYER:
                    this.state = PlayerState.PAUSED_WITHOUT_SURFACE;
                    break;
                default:
                    break;
            }
        }

        // Nothing to release when no player was attached, for example while still waiting for a
        // surface.
        if (mediaPlayerRef == null) {
            return;
        }
        // record the position to start next time (new or existing surface)
        int tempPosition = 0;
        // Only a PLAYING player has a live position worth keeping; in other states the stored
        // position stays as it was, since pause already saved it.
        if (state == PlayerState.PLAYING) {
            tempPosition = mediaPlayerRef.getCurrentPosition();
        }

        // Unbinds the surface first, then resets and releases the native player; the reference
        // must not be used after release.
        mediaPlayerRef.setSurface(null);

        mediaPlayerRef.reset();
        mediaPlayerRef.release();

        // position is written back under lock after the release; a player at 12000 ms leaves
        // position 12000 for the next onPrepared seekTo.
        if (state == PlayerState.PLAYING) {
            synchronized (lock) {
                position = tempPosition;
            }
        }
    }

    @Override
    public void pause() {
        MediaPlayer mediaPlayerRef;
        PlayerState state;
        synchronized (lock) {
            mediaPlayerRef = mediaPlayer;
            // WAITING_SURFACE and PREPARING become PAUSED_WITHOUT_SURFACE, so a player that
            // finishes preparing afterwards is stored by onPrepared but not started; PLAYING keeps
            // its player, paused.
            switch (this.state) {
                case INITIALIZED:
                case PAUSED_WITHOUT_SURFACE:
                case PAUSED_WITH_MEDIA_PLAYER:
                case COMPLETE:
                case ERROR:
                    return;
                case WAITING_SURFACE:
                case PREPARING:
                    this.state = PlayerState.PAUSED_WITHOUT_SURFACE;
                    break;
                case PLAYING:
                    this.state = PlayerState.PAUSED_WITH_MEDIA_PLAYER;
                    break;
            }
            state = this.state;
        }

        // Saves the current position before pausing so that getPosition reports where playback
        // stopped.
        if (state == PlayerState.PAUSED_WITH_MEDIA_PLAYER) {
            final int pausedPosition = mediaPlayerRef.getCurrentPosition();
            synchronized (lock) {
                position = pausedPosition;
            }
            mediaPlayerRef.pause();
        }

        // Every pause that changed state shows the views and sends the callback a frame update.
        surfaceController.scheduleHide();
        surfaceController.showViews();
        callback.onFrameUpdate(this);
    }

    @Override
    public int getPosition() {
        MediaPlayer mediaPlayerRef;
        synchronized (lock) {
            // Only PLAYING asks the live player; every other state returns the stored position in
            // milliseconds.
            if (state != PlayerState.PLAYING) {
                return position;
            }
            mediaPlayerRef = mediaPlayer;
        }

        return mediaPlayerRef.getCurrentPosition();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        String message = "Info what=" + what + " extra=" + extra;
        // Returning false tells MediaPlayer the info event was not handled.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.getDuration();
        boolean requestedVolumeOn = false;

        // The prepared player is stored in every case; only PREPARING goes on to play, while
        // PAUSED_WITHOUT_SURFACE and every other state leave it unstarted.
        synchronized (lock) {
            mediaPlayer = mp;
            requestedVolumeOn = volumeOn;

            switch (state) {
                case PAUSED_WITHOUT_SURFACE: {
                    return;
                }
                case PREPARING: {
                    state = PlayerState.PLAYING;
                    break;
                }
                default: {
                    String message = "Unexpected state for onPrepared(): " + state.name();
                    return;
                }
            }
        }

        // Resumes from the saved position with the last requested volume; for example, position
        // 12000 with volumeOn false starts silently at 12 s.
        mp.seekTo(position);
        final float v = requestedVolumeOn ? 1f : 0f;
        mp.setVolume(v, v);
        mp.start();

        surfaceController.refreshLayout();
    }

    @Override
    public void onSurfaceReleased() {
        // The callback hears of the release before the player is torn down.
        callback.onReleased();
        releasePlayer();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The final position is read before taking the lock, keeping MediaPlayer calls outside it;
        // COMPLETE then makes start, pause and new surfaces return early.
        final int newPosition = mp.getCurrentPosition();

        synchronized (lock) {
            position = newPosition;
            state = PlayerState.COMPLETE;
        }

        surfaceController.scheduleHide();
        surfaceController.showViews();
        // The surface is released after the views are shown, and only then is the callback told
        // that playback finished.
        surfaceSource.releaseSurface();
        callback.onPlaybackComplete(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // on this error, release the media player and build a new one on the surface, a few times.
        if (what == -38 &&
                extra == 0 &&
                retryCount < maxRetryCount) {
            // Error what -38 with extra 0 is retried up to maxRetryCount (3) times by releasing
            // and asking for the surface again, which a started player meets with a new
            // MediaPlayer; a fourth such error goes to the error callback like any other.
            ++retryCount;
            releasePlayer();
            surfaceSource.ensureSurface();
            return true;
        }

        synchronized (lock) {
            state = PlayerState.ERROR;
        }
        callback.onPlayerError(
                this,
                new DetailedError(
                        ErrorCode.FULL_CACHE_MOVIE_PLAYER_MEDIA_PLAYER_EXCEPTION,
                        String.format(
                                "what: %d, extra: %d, retry: %d", what, extra, retryCount),
                        null));
        // Returning true tells MediaPlayer the error was handled, so it does not also call
        // onCompletion.
        return true;
    }
}
