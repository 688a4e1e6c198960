/*
 * Turns the string result of an async ad request into an ADGNativeAd through AJAMediation.a and
 * reports it to the mediation's listener. onReceiveAd is called on success. onFailedToReceiveAd is
 * called for a null or empty result, a null ad, a JSONException, or any onError call.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.AJAMediation;
import com.socdm.d.adgeneration.nativead.ADGNativeAd;
import com.socdm.d.adgeneration.utils.AsyncTaskListener;
import com.socdm.d.adgeneration.utils.LogUtils;

import org.json.JSONException;

public class NativeAdLoadListener implements AsyncTaskListener {
    public AJAMediation mediation;

    public NativeAdLoadListener(AJAMediation mediation) {
        this.mediation = mediation;
    }


    @Override
    public void onSuccess(Object object) {
        String result = (String) object;
        if (result != null && !result.equals("")) {
            try {
                ADGNativeAd nadg = AJAMediation.a(this.mediation, result);
                if (nadg != null) {
                    this.mediation.listener.onReceiveAd(nadg);
                    // Impression trackers fire only after the listener has been told, and only
                    // when callNativeAdTrackers is set.
                    if (this.mediation.callNativeAdTrackers) {
                        ADGNativeAd.callTrackers(nadg.getImptrackers(), false);
                    }
                    // Returning here skips the failure callback at the end of the method.
                    return;
                } else {
                    LogUtils.w("ad not found.");
                }
            } catch (JSONException e) {
                LogUtils.d(e.getMessage());
                e.printStackTrace();
            }
        } else {
            LogUtils.w("ad not found.");
        }

        // Reached by every path that did not return above.
        this.mediation.listener.onFailedToReceiveAd();
    }

    @Override
    public void onError(Exception e) {
        LogUtils.d(e.getMessage());
        this.mediation.listener.onFailedToReceiveAd();
    }
}
