/*
 * Wraps a Runnable as a java.util.TimerTask so it can be scheduled on a Timer; run delegates on
 * the timer's thread.
 */
package unnamed;

import java.util.TimerTask;

public final class RunnableTimerTask extends TimerTask {

  public Runnable runnable;

  public RunnableTimerTask(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public final void run() {
    runnable.run();
  }
}
