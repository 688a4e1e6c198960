/*
 * Runs a cache fetcher with the video player's current playback state. Any throwable is caught and
 * wrapped as an uncaught-exception error, and an ErrorNotifyTask carrying it is posted to the
 * player's main handler, so a failure on this thread reaches the player there.
 */
package unnamed;

public class PartialCacheRunnable implements Runnable {
  public PartialCacheRunnable(VideoPlayer vp, CacheFetcher loader) {
    this.player = vp;
    this.loader = loader;
  }

  @Override
  public void run() {
    try {
      loader.accept(player.playbackState);
    } catch (Throwable e) {
      player.mainHandler.post(new ErrorNotifyTask(player, new DetailedError(
              ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_UNCAUGHT_EXCEPTION, null, e)));
    }
  }

  public final VideoPlayer player;
  public final CacheFetcher loader;
}
