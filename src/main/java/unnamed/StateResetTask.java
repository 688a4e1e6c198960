/*
 * When the owner has a presenter, pauses the native ad view and disables resuming only if
 * scheduleAutoClose returns true and the card is not clickable.
 */
package unnamed;

public class StateResetTask implements Runnable {
  public final RepeatingAdCheck host;

  public StateResetTask(RepeatingAdCheck host) {
    this.host = host;
  }

  @Override
  public void run() {
    FullScreenOverlay presenter = NativeAdView.getPresenter(host.adView);
    if (presenter != null) {
      // scheduleAutoClose runs first, so it is called whenever a presenter exists, whatever
      // clickableCardView holds.
      if (presenter.scheduleAutoClose() && !presenter.clickableCardView) {
        NativeAdView.pauseStatic(host.adView, false);
        NativeAdView.setCanResume(host.adView, false);
      }
    }
  }
}
