/*
 * Runnable that handles a failed interstitial load. It sets visibility 8 (View.GONE) on the result
 * of ADGInterstitial.e, logs the error code's name and forwards the code to onFailedToReceiveAd.
 */
package unnamed;

import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.interstitial.ADGInterstitial;
import com.socdm.d.adgeneration.utils.LogUtils;

public class AdFailureTask implements Runnable {
	public ADGInterstitial.a listener;
	public ADGConsts.ADGErrorCode code;

	public AdFailureTask(ADGInterstitial.a listener, ADGConsts.ADGErrorCode code) {
		this.listener = listener;
		this.code = code;
	}

	@Override
	public void run() {
		ADGInterstitial.e(this.listener.this$0).setVisibility(8);
		LogUtils.d("onFailedToReceiveAd (code:" + this.code.name() + ")");
		// When ADGInterstitial.a yields null, the failure is only logged and no callback runs.
		if (ADGInterstitial.a(this.listener.this$0) != null) {
			ADGInterstitial.a(this.listener.this$0).onFailedToReceiveAd(this.code);
		}
	}
}
