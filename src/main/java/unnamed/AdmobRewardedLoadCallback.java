/*
 * Logs the load outcome of an AdMob rewarded ad. Success writes a fixed message. Failure maps the
 * AdRequest error code to a message that ends with the owner's current ad unit.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdmobRewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedVideoWrapper owner;

    public AdmobRewardedLoadCallback(RewardedVideoWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardedAdLoaded() {
        AppLog.log("admob_0_1ロード成功");
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        // The ad unit is read from the owner when the failure arrives, so the log shows whatever
        // currentAdUnit holds at that moment.
        String str = this.owner.currentAdUnit;
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                AppLog.log(("admob_0_1: ERROR_CODE_INTERNAL_ERROR (3)(Something happened internally; for" +
                        " instance, an invalid response was received from the ad server.)" +
                        "zoneId=" + str));
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                AppLog.log(("admob_0_1: ERROR_CODE_INVALID_REQUEST (3)(The ad request was invalid;" +
                        " for instance, the ad unit ID was incorrect.)" +
                        "zoneId=" + str));
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                AppLog.log(("admob_0_1: ERROR_CODE_NETWORK_ERROR (3)(The ad request was unsuccessful" +
                        " due to network connectivity.)" +
                        "zoneId=" + str));
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                AppLog.log(("admob_0_1: ERROR_CODE_NO_FILL (3)(The ad request was successful, but no ad" +
                        " was returned due to lack of ad inventory.)" +
                        "zoneId=" + str));
                break;
            // Codes other than the four known AdRequest constants get a generic message with the
            // same ad unit suffix.
            default:
                AppLog.log(("admob_0_1: ERROR (原因不明)" +
                        "zoneId=" + str));
                break;
        }
    }
}
