/*
 * Click listener that looks up the owner's current ad. It returns when none is set, and logs any
 * Throwable from the lookup through ErrorLogger. A found ad is cast to DefaultAdCallback, and its
 * controller is read inside a block whose Throwables are logged the same way.
 */
package unnamed;

import android.view.View;

public class ClickHandler2 implements View.OnClickListener {
  public final BaseAdView owner;

  public ClickHandler2(BaseAdView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    final AdCallback ad;
    try {
      ad = owner.currentAd.get();
      if (null == ad) {
        return;
      }
    } catch (Throwable throwable) {
      ErrorLogger.logError(throwable);
      return;
    }
    DefaultAdCallback callback = (DefaultAdCallback) ad;
    try {
      String tag = AdController.TAG;
      AdController controller = callback.controller;
      throw null;
    } catch (Throwable throwable) {
      ErrorLogger.logError(throwable);
    }
  }
}
