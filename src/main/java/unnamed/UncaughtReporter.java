/*
 * Runnable that applies the consumer to the player's current state and turns any Throwable, errors
 * included, into a DirectoryError passed to failWith.
 */
package unnamed;

public class UncaughtReporter implements Runnable {
  public final ChunkLoadListener player;
  public final Consumer task;

  public UncaughtReporter(ChunkLoadListener player, Consumer task) {
    this.player = player;
    this.task = task;
  }

  @Override
  public void run() {
    try {
      this.task.accept(this.player.state);
    } catch (Throwable th) {
      // state is read again here, so failWith gets the value current after the consumer ran.
      this.player.failWith(this.player.state, new DirectoryError(ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_DATA_MANAGER_UNCAUGHT_EXCEPTION, null, th));
    }
  }
}
