package unnamed;

public class ErrorReportingRunnable implements Runnable {
  public final PlayerHost owner;
  public final CacheFetcher task;

  public ErrorReportingRunnable(PlayerHost owner, CacheFetcher task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public void run() {
    try {
      task.fetch(owner.source);
    } catch (Throwable e) {
      PlayerHost.Listener listener = owner.listener;
      DetailedError error = new DetailedError(
          ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_VIDEO_PLAYER_UNCAUGHT_EXCEPTION,
          null, e);
      PlayerEventDispatcher dispatcher = (PlayerEventDispatcher) listener;
      dispatcher.handler.post(new ErrorDispatchTask(dispatcher, error));
    }
  }
}
