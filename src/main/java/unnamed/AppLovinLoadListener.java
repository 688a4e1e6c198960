/*
 * Receives AppLovin load results for an InterstitialAdManager: a received ad is stored on the
 * manager and marked ready, while a failure only logs the error code and leaves the manager's
 * fields untouched.
 */
package unnamed;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * AppLovinの広告読み込みリスナー
 */
public class AppLovinLoadListener implements AppLovinAdLoadListener {
    public final InterstitialAdManager holder;
    public AppLovinLoadListener(InterstitialAdManager holder) {
        this.holder = holder;
    }
    @Override
    public void adReceived(AppLovinAd ad) {
        holder.loadedAd = ad;
        holder.adReady = true;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        AppLog.log("[load fail] applovin:error code="+String.valueOf(errorCode));
    }
}
