/*
 * Polls a NativeAdView once a second. While the view's context is an Activity, the view has a
 * parent and a skip button exists, it posts a card task to the UI thread and reschedules the
 * view's repeat task.
 */
package unnamed;

import android.app.Activity;

public class RepeatingAdCheck implements Runnable {
  public final NativeAdView adView;

  public RepeatingAdCheck(NativeAdView view) {
    adView = view;
  }

  @Override  // java.lang.Runnable
  public void run() {
    // The instanceof test already rejects a null context. Once any condition fails, nothing is
    // rescheduled and polling stops.
    if (NativeAdView.contextOf(adView) != null && NativeAdView.contextOf(adView) instanceof Activity && adView.getParent() != null && NativeAdView.skipButtonOf(adView) != null) {
      Activity instance_activity = (Activity)NativeAdView.contextOf(adView);
      // The clickable-card state decides which of the two card tasks runs.
      if(NativeAdView.isClickableCardShown(adView)){
        ColorUtils.runOnUiThread(instance_activity, new ClickableCardTask(this));
      }else{
        ColorUtils.runOnUiThread(instance_activity, new DefaultCardTask(this));
      }

      // 1秒後に再実行
      ColorUtils.postDelayed(NativeAdView.anchorOf(adView), NativeAdView.repeatTaskOf(adView), 1000L);
    }
  }
}
