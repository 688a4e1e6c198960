/*
 * Receives the result of an asynchronous native ad request. A non-empty JSON string is passed with
 * the mediation to GunosyAdsMediation.a, and the ad it returns goes to the mediation's listener.
 * If callNativeAdTrackers is set, that ad's impression trackers are then called. A null or empty
 * result, a JSONException or a request error is logged and reported as onFailedToReceiveAd.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.GunosyAdsMediation;
import com.socdm.d.adgeneration.nativead.ADGNativeAd;
import com.socdm.d.adgeneration.utils.AsyncTaskListener;
import com.socdm.d.adgeneration.utils.LogUtils;

import org.json.JSONException;

public class GunosyNativeAdListener implements AsyncTaskListener {
	@Override
	public void onSuccess(Object result) {
		String json = (String) result;
		if (json != null && !json.equals("")) {
			try {
				final ADGNativeAd ad = GunosyAdsMediation.a(mediation, json);
				mediation.listener.onReceiveAd(ad);

				if (mediation.callNativeAdTrackers) {
					ADGNativeAd.callTrackers(ad.getImptrackers(), true);
				}
				// Returning here keeps the failure report below from running after a successful
				// delivery.
				return;
			} catch (JSONException e) {
				LogUtils.d(e.getMessage());
				e.printStackTrace();
			}
		} else {
			LogUtils.d("result is null");
		}
		mediation.listener.onFailedToReceiveAd();
	}

	public GunosyNativeAdListener(GunosyAdsMediation outer) {
		mediation = outer;
	}

	@Override
	public void onError(Exception e) {
		LogUtils.d(e.getMessage());
		mediation.listener.onFailedToReceiveAd();
	}

	public GunosyAdsMediation mediation;

}
