/*
 * Runnable that logs a click and, when ADGInterstitial.a returns non-null for the holder's this$0,
 * calls onClickAd and then onOpenUrl on that result, in that order.
 */
package unnamed;

import com.socdm.d.adgeneration.interstitial.ADGInterstitial;
import com.socdm.d.adgeneration.utils.LogUtils;

public class InterstitialClickRunnable implements Runnable {
    public ADGInterstitial.a listenerHolder;

    public InterstitialClickRunnable(ADGInterstitial.a holder) {
        this.listenerHolder = holder;
    }

    @Override
    public void run() {
        LogUtils.d("onAdClicked");
        if (ADGInterstitial.a(this.listenerHolder.this$0) != null) {
            ADGInterstitial.a(this.listenerHolder.this$0).onClickAd();
            ADGInterstitial.a(this.listenerHolder.this$0).onOpenUrl();
        }
    }
}
