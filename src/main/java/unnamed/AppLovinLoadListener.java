package unnamed;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * AppLovinの広告読み込みリスナー
 */
public class AppLovinLoadListener implements AppLovinAdLoadListener {
    public final AppLovinLoader holder;
    public AppLovinLoadListener(AppLovinLoader holder) {
        this.holder = holder;
    }
    @Override
    public void adReceived(AppLovinAd ad) {
        holder.loadedAd = ad;
        holder.loaded = true;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        AppLog.log("[load fail] applovin:error code="+String.valueOf(errorCode));
    }
}
