/*
 * Stops the playback timer of the host slot's ad view when run, if that timer exists.
 */
package unnamed;

public final class FinishRunnable implements Runnable {
  @Override
  public final void run() {
    PlaybackTimer timer = this.host.adView.timer;
    if (timer != null) {
      timer.stop();
    }
  }
  
  public FinishRunnable(AdSlot host) {
    this.host = host;
  }

  public final AdSlot host;
}
