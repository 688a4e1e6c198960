/*
 * Handles the outcome of an ad HTTP request. On success the body is parsed into JSON, wrapped in
 * an ADGResponse and passed to ADG with the view. On failure the schedule id is cleared and
 * onFailedToReceiveAd is called with COMMUNICATION_ERROR.
 */
package unnamed;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGResponse;
import com.socdm.d.adgeneration.utils.AsyncTaskListener;
import com.socdm.d.adgeneration.utils.JsonUtils;
import com.socdm.d.adgeneration.utils.LogUtils;

import org.json.JSONObject;

public class AdResponseListener implements AsyncTaskListener {
    public ADG adView;

    public AdResponseListener(ADG adView) {
        this.adView = adView;
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        LogUtils.d("HTTP request succeeded.");
        // Any NullPointerException in the success path is taken to mean the ad view was released,
        // and it is logged as a warning instead of propagating.
        try {
            JSONObject jsonResponse = JsonUtils.fromJson(result);
            ADG.a(adView, new ADGResponse(jsonResponse));
            // The schedule id is cleared only when shouldClearScheduleId accepts the value ADG.f
            // yields for this view.
            if (ADG.g(adView).shouldClearScheduleId(ADG.f(adView))) {
                ADG.g(adView).clearScheduleId();
            }
            ADG.h(adView);
        } catch (NullPointerException e) {
            LogUtils.w("adView has already been released.");
        }
    }

    @Override
    public void onError(Exception exception) {
        LogUtils.d("HTTP request failed.");
        ADG.g(adView).clearScheduleId();
        exception.printStackTrace();
        ADG.a(adView, (ADGResponse) null);
        ADG.i(adView).onFailedToReceiveAd(ADGConsts.ADGErrorCode.COMMUNICATION_ERROR);
    }
}
