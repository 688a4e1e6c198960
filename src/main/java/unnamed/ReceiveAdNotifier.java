/*
 * Runs when an interstitial ad arrives: sets VISIBLE on what ADGInterstitial.e returns for the
 * outer instance, logs, then notifies the listener.
 */
package unnamed;

import android.view.View;

import com.socdm.d.adgeneration.interstitial.ADGInterstitial;
import com.socdm.d.adgeneration.utils.LogUtils;

public class ReceiveAdNotifier implements Runnable {

    public ADGInterstitial.a wrapper;

    public ReceiveAdNotifier(ADGInterstitial.a wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        ADGInterstitial.e(wrapper.this$0).setVisibility(View.VISIBLE);
        LogUtils.d("onReceiveAd");

        // onReceiveAd is skipped when ADGInterstitial.a returns null for the outer instance.
        if (ADGInterstitial.a(wrapper.this$0) != null) {
            ADGInterstitial.a(wrapper.this$0).onReceiveAd();
        }
    }
}
