/*
 * Ad view that drives a MoviePlayer through the PlayerState machine and reports positions and
 * status to a PlaybackListener. The constructor picks the player: a VideoPlayer on a pooled
 * handler thread for the partial-cache player type, otherwise a ProgressiveMoviePlayer. Attaching,
 * becoming visible or start() moves IDLE to PREPARING. The player's prepared callback moves the
 * state on and calls refresh(), which starts, pauses or resumes playback from the visible area,
 * the user pause flag and the auto-play flag. Callbacks that arrive in an unexpected state return
 * without changing anything.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

public class MoviePlayerView extends BaseAdView
        implements AdViewHolder.MoviePlayerListener, MoviePlayer.MoviePlayerCallback {

  /**
   * prepare is issued only from IDLE, ERROR is entered only from onPlayerError, and refresh()
   * starts playback only from FIRST_FRAME_RENDERED, PAUSED or PREPARED_FOR_REPLAY.
   */
  public enum PlayerState {
    ERROR,
    IDLE,
    PREPARING,
    FIRST_FRAME_RENDERED,
    PLAYING,
    PAUSED,
    PLAYBACK_COMPLETED,
    PREPARING_FOR_REPLAY,
    PREPARED_FOR_REPLAY
  }


  public MoviePlayerView(@NonNull Context context,
                         @NonNull DataSource logger,
                         @NonNull StorageWriter eventSink,
                         @NonNull MediaSourceFactory sourceFactory,
                         @NonNull PlayerConfig config,
                         @NonNull MovieResourceCache cacheLoader,
                         @NonNull PlaybackListener callbacks,
                         boolean ad,
                         @NonNull VideoMetadata meta,
                         DataSourceProvider cacheDataSourceProvider,
                         AnalyticsTracker videoIntent,
                         @NonNull ThreadPool2 handlerThreads,
                         boolean allowAutoPlay) {
    super(context, config.request.adSize, meta, videoIntent, ad);
    String tag = MoviePlayerView.class.getName() + System.identityHashCode(this);
    this.logger = logger;
    this.context2 = context;
    this.eventSink = eventSink;
    this.mediaSource = sourceFactory.getOrCreateFile(config.request.primaryDownload);
    this.cacheLoader = cacheLoader;
    this.sourceFactory = sourceFactory;
    this.config = config;
    this.callbacks = callbacks;
    this.paused = false;
    // Without auto-play, refresh() treats the view as not visible, so it will not start playback
    // while this stays true.
    this.playbackBlocked = !allowAutoPlay;
    this.handlerThreads = handlerThreads;
    CacheDataSource helper = new CacheDataSource(context, logger);
    AdViewHolder viewHolder = new AdViewHolder(context, this, this, container,
            cacheDataSourceProvider, config.request.secondaryDownload, helper);
    int sdkInt = Build.VERSION.SDK_INT;
    // Threads are taken round-robin: with two threads, nextIndex goes 0→1 (thread 0), 1→2 (thread
    // 1), then past the end back to thread 0 with nextIndex 1. An empty pool gives no looper.
    if (config.request.cachePlayerType == CachePlayerType.PARTIAL_CACHE_PLAYER) {
      // take the looper of the next handler thread, starting over at the first one
      ThreadPool2 pool = this.handlerThreads;
      HandlerThread thread;
      Looper looper;
      if (pool.nextIndex < pool.threads.size()) {
        thread = pool.threads.get(pool.nextIndex);
        pool.nextIndex++;
        looper = thread.getLooper();
      } else if (pool.threads.isEmpty()) {
        looper = null;
      } else {
        thread = pool.threads.get(0);
        pool.nextIndex = 1;
        looper = thread.getLooper();
      }
      // With no looper, from an empty pool or from HandlerThread.getLooper returning null for a
      // thread that has not started, the code falls through to the progressive player.
      if (looper != null) {
        player = new VideoPlayer(this, mediaSource, this.config, this.cacheLoader,
                this.eventSink, viewHolder, helper, looper);
        state = PlayerState.IDLE;
        return;
      }
    }
    player = new ProgressiveMoviePlayer(this, mediaSource, viewHolder, helper);
    state = PlayerState.IDLE;
  }

  @Override
  public void onPlaybackComplete(MoviePlayer player) {
    // Completion is accepted only while PLAYING.
    if (state != PlayerState.PLAYING) {
      String.format("onMoviePlayerComplete unexpected state: %s", state);
      return;
    }
    state = PlayerState.PLAYBACK_COMPLETED;
    notifyPosition(this.player.getPosition());
  }

  @Override
  public void setVisible(boolean active) {
    super.setVisible(active);
    // Only on API 24 and later does visibility stop or prepare the player; on older versions only
    // the base class sees the change.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      if (!active) {
        player.stop();
      } else {
        prepareOnVisibilityChange();
      }
    }
  }

  @Override
  public void refresh() {
    // visible needs the visible-area ratio to pass the configured visibleRatio, with the user not
    // paused and auto-play not blocked. Example: state PAUSED and visible, so the state becomes
    // PLAYING, the player starts and the position is reported. PLAYING and not visible pauses;
    // other state and visibility pairs leave the state as it is.
    double maxVisibilityRatio = config.request.playerSettings.visibleRatio;
    double visibilityRatio = getVisibleAreaRatio();
    final boolean visible = ColorUtils.isAboveThreshold(visibilityRatio, maxVisibilityRatio)
            && !paused
            && !playbackBlocked;
    if (state == PlayerState.PLAYING
            && !visible) {
      state = PlayerState.PAUSED;
      player.pause();
    } else if (state == PlayerState.FIRST_FRAME_RENDERED
            && visible) {
      state = PlayerState.PLAYING;
      player.start();
      callbacks.onEnd();
    } else if (state == PlayerState.PAUSED
            && visible) {
      // resume playback
      state = PlayerState.PLAYING;
      player.start();
      onPositionChanged(player.getPosition());
    } else if (state == PlayerState.PREPARED_FOR_REPLAY
            && visible) {
      state = PlayerState.PLAYING;
      player.start();
    }

    // While playing, every refresh reports the position, and every refresh reports the current
    // time and visible ratio.
    if (state == PlayerState.PLAYING) {
      callbacks.onStatusChanged(player.getPosition());
    }
    callbacks.onPosition(System.currentTimeMillis(), visibilityRatio);
  }

  @Override
  public void onFrameUpdate(MoviePlayer player) {
    int pos = player.getPosition();
    callbacks.onPaused(pos);
  }

  public void onPlayerRecovered(MoviePlayer player) {
    int pos = player.getPosition();
    callbacks.onResumed(pos);
  }

  public void onPlayerStalled(MoviePlayer player) {
    int pos = player.getPosition();
    callbacks.onPaused(pos);
  }

  @Override
  public void onPlayerError(MoviePlayer player, DetailedError error) {
    // Exceptions thrown by the callback are logged rather than passed to the player.
    try {
      error.toString();
      state = PlayerState.ERROR;
      callbacks.onSample(error, this.player.getPosition());
    } catch (Throwable e) {
      logger.logException(e);
    }
  }

  @Override
  public void setPlayerState(int state) {
    // noop
  }

  @Override
  public void setMuted(boolean soundEnabled) {
    // true turns the volume on; repeating the current value does nothing.
    if (this.soundEnabled == soundEnabled) {
      return;
    }
    this.soundEnabled = soundEnabled;
    player.setVolumeOn(this.soundEnabled);
  }

  @Override
  public int getCurrentPosition() {
    return player.getPosition();
  }

  public void notifyPosition(int pos) {
    callbacks.onRendered(pos);
  }

  @Override
  public int getDuration() {
    return position;
  }

  public void onPositionChanged(int pos) {
    callbacks.onPrepared(pos);
  }

  /**
   * Once the state has moved, the current volume is applied, this view registers with
   * eventListener, and refresh() runs so playback can begin at once if the view is visible.
   */
  public void onPlayerPrepared(MoviePlayer p) {
    if (this.state == PlayerState.PREPARING) {
      this.state = PlayerState.FIRST_FRAME_RENDERED;
    } else if (this.state == PlayerState.PREPARING_FOR_REPLAY) {
      this.state = PlayerState.PREPARED_FOR_REPLAY;
    } else {
      String.format("onMoviePlayerPrepare unexpected state: %s", this.state);
      return;
    }

    player.setVolumeOn(soundEnabled);
    eventListener.addListener(this);
    callbacks.onFlush();
    refresh();
  }

  @Override
  public void setPaused(boolean coverVisible) {
    // Enters PREPARING_FOR_REPLAY from any state, so the next onPlayerPrepared moves to
    // PREPARED_FOR_REPLAY and refresh() starts playback only if coverVisible is false.
    this.state = PlayerState.PREPARING_FOR_REPLAY;
    this.paused = coverVisible;
    player.restart();
  }

  @Override
  public int getProgress() {
    return config.request.playerSettings.progress;
  }

  public final void setPausedByUser(boolean paused) {
    // paused is changed under lock, but refresh() runs outside it and only when the value actually
    // changed.
    synchronized (lock) {
      if (this.paused == paused) {
        return;
      }
      this.paused = paused;
    }
    refresh();
  }

  @Override
  public boolean isPlaying() {
    synchronized (lock) {
      return state == PlayerState.PLAYING;
    }
  }

  @Override
  public boolean isMuted() {
    return state == PlayerState.PLAYBACK_COMPLETED;
  }

  @Override
  public boolean isCompleted() {
    return state != PlayerState.IDLE && state != PlayerState.ERROR;
  }

  @Override
  public boolean isReady() {
    return state == PlayerState.PLAYING;
  }

  @Override
  public boolean isError() {
    return soundEnabled;
  }

  @Override
  public void start() {
    prepareOnVisibilityChange();
  }

  @Override
  public void resume() {
    player.stop();
  }

  @Override
  public void release() {
    // Clears the user pause; the view refreshes if it was paused.
    setPausedByUser(false);
  }

  @Override
  public void play() {
    // noop
  }

  @Override
  public void replay() {
    synchronized (lock) {
      // The toggle happens under lock, and the follow-up work runs later on the view's handler.
      this.paused = !this.paused;
    }
    handler.post(new PauseToggleRunnable(this));
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    prepareOnVisibilityChange();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Exceptions while stopping on detach are logged, not thrown.
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        player.stop();
      }
    } catch (Throwable e) {
      logger.logException(e);
    }
  }

  @Override
  public void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (visibility == VISIBLE) {
      prepareOnVisibilityChange();
    }
  }

  @Override
  public void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (visibility == VISIBLE) {
      prepareOnVisibilityChange();
    }
  }

  public final void prepareOnVisibilityChange() {
    // Several triggers call this (attach, view or window visibility, setVisible, start), and only
    // the first call while IDLE issues prepare; later calls return without effect.
    if (state != PlayerState.IDLE) {
      String.format("prepareOnVisibilityChange unexpected state: %s", state);
      return;
    }
    state = PlayerState.PREPARING;
    player.prepare();
  }

  public void onReleased() {
  }


  public final Context context2;

  @NonNull
  public final MoviePlayer player;

  @NonNull
  public final CacheSource mediaSource;

  public final MovieResourceCache cacheLoader;

  @NonNull
  public final DataSource logger;

  public final StorageWriter eventSink;

  public final MediaSourceFactory sourceFactory;

  public final PlayerConfig config;

  public final PlaybackListener callbacks;

  /**
   * Value returned by getDuration.
   */
  public int position;

  /**
   * Sent to the player on each prepare and whenever setMuted changes it.
   */
  public boolean soundEnabled = true;

  @NonNull
  public PlayerState state = PlayerState.IDLE;

  /**
   * User pause flag read by refresh(); setPausedByUser and replay write it under lock.
   */
  public boolean paused;

  public boolean playbackBlocked;

  @NonNull
  public final ThreadPool2 handlerThreads;
}
