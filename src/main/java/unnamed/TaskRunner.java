/*
 * Runnable that feeds the owner's track to a cache fetcher. Any Throwable becomes a DetailedError
 * with the audio player uncaught exception code, posted as an ErrorNotifyTask to the main handler
 * of the owner's listener.
 */
package unnamed;

public class TaskRunner implements Runnable {
  public final TrackRenderer owner;
  public final CacheFetcher task;

  public TaskRunner(TrackRenderer owner, CacheFetcher task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public void run() {
    try {
      task.accept(owner.track);
    } catch (Throwable throwable) {
      DetailedError error = new DetailedError(ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_AUDIO_PLAYER_UNCAUGHT_EXCEPTION, null,
                                     throwable);
      // The owner's listener must be a VideoPlayer for this cast to succeed.
      VideoPlayer notifier = (VideoPlayer) owner.listener;
      notifier.mainHandler.post(new ErrorNotifyTask(notifier, error));
    }
  }
}
