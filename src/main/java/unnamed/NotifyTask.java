/*
 * Runnable that hands the result handler to its own listener, cast to NotifyTarget, through
 * handleResult.
 */
package unnamed;

public class NotifyTask implements Runnable {
  public final ResultHandler action;

  public NotifyTask(ResultHandler handler) {
    this.action = handler;
  }

  @Override
  public void run() {
    ((NotifyTarget) this.action.listener).handleResult(this.action);
  }
}
