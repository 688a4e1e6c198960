/*
 * Runs the cache task against the owner's track. Any Throwable it raises is wrapped in a
 * DetailedError and posted through the player's main handler, so the error is reported on that
 * handler's thread, not the current one.
 */
package unnamed;

public class ErrorReportingRunnable implements Runnable {
  public final VideoRendererListener owner;
  public final CacheFetcher task;

  public ErrorReportingRunnable(VideoRendererListener owner, CacheFetcher task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public void run() {
    try {
      task.accept(owner.track);
    } catch (Throwable e) {
      VideoPlayer listener = owner.player;
      DetailedError error = new DetailedError(
          ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_VIDEO_PLAYER_UNCAUGHT_EXCEPTION,
          null, e);
      VideoPlayer dispatcher = listener;
      dispatcher.mainHandler.post(new ErrorNotifyTask(dispatcher, error));
    }
  }
}
