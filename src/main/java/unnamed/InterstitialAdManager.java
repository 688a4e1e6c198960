/*
 * Loads and shows AppLovin interstitial ads behind the AdManager2.AdClickListener interface.
 * prepareAd sets up the SDK once per process and the ad dialog once per instance, then starts the
 * first load. showAd uses a ready ad or starts another load. AdEventRelay passes close and video-end
 * events to callbacks tagged with the current zone id, and starts a new load after each close.
 */
package unnamed;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class InterstitialAdManager implements AdManager2.AdClickListener {
    /**
     * This flag is static, so the SDK is initialised only once across all instances and
     * activities, and nothing resets it.
     */
    public static boolean initialized = false;

    public AppLovinAdLoadListener adLoadListener;
    public AppLovinInterstitialAdDialog interstitialAd;
    public AppLovinSdk sdk;
    public AppLovinAd loadedAd;
    public Activity activity;
    public AdEventRelay listener;
    /**
     * AppLovinLoadListener sets the flag and this class only ever clears it; showAd needs both
     * this flag and loadedAd before it displays anything.
     */
    public boolean adReady = false;

    public InterstitialAdManager(Activity activity) {
        adLoadListener = new AppLovinLoadListener(this);
        this.activity = activity;
        listener = new AdEventRelay();
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void setSkippedListener(AdManager2.AdFrameEventListener listener) {

    }

    @Override
    public void prepareAd(int immersive, boolean needTestMode) {
        if (!initialized)
        {
            AppLovinSdk.initializeSdk(activity, null);
            initialized = true;
            AppLog.log("[initialize] applovin (one time expected)");
        }
        // prepareAd must run before showAd or loadAd, because sdk and interstitialAd stay null
        // until this block runs. The guard keeps repeated calls from creating more dialogs or
        // starting duplicate loads.
        if (interstitialAd == null)
        {
            sdk = AppLovinSdk.getInstance(activity);
            sdk.getSettings().setTestAdsEnabled(needTestMode);
            interstitialAd = AppLovinInterstitialAd.create(sdk, activity);
            loadAd();
        }
    }

    @Override
    public boolean showAd(int immersive) {
        // The listeners are attached on every call, so the relay receives the events of the ad
        // shown now.
        interstitialAd.setAdDisplayListener(listener);
        interstitialAd.setAdVideoPlaybackListener(listener);
        if (loadedAd != null && adReady)
        {
            // The flag is cleared before showing so the same ad is never shown twice; a false
            // return means nothing was shown and a new load has started.
            adReady = false;
            interstitialAd.showAndRender(loadedAd);
            AppLog.log("[applovin] showing");
            return true;
        }
        else
        {
            adReady = false;
            AppLog.log("[applovin] fail to show: will load next ad");
            loadAd();
            return false;
        }
    }

    @Override
    public void setRewardAmount(int zoneId) {
        // Stored on the relay, so events report the zone id in effect when they fire, not the one
        // set when showAd ran.
        listener.zoneId = zoneId;
    }

    public final void loadAd() {
        AppLog.log("[load next ad] applovin");
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, adLoadListener);
    }

    @Override
    public void setFinishedListener(AdManager2.AdLoadListener listener) {
        this.listener.finishedCallback = listener;
    }

    @Override
    public void setClosedListener(AdManager2.AdEventListener listener) {
        this.listener.closedCallback = listener;
    }

    @Override
    public boolean isAdReady(int immersive) {
        AppLog.log("[applovin] canShow:" + adReady);
        return adReady;
    }

    public class AdEventRelay implements AppLovinAdVideoPlaybackListener, AppLovinAdDisplayListener {
        public AdManager2.AdLoadListener finishedCallback;
        public AdManager2.AdEventListener closedCallback;
        public int zoneId = 0;

        @Override
        public void adDisplayed(AppLovinAd ad) {

        }

        @Override
        public void adHidden(AppLovinAd ad) {
            if (closedCallback != null)
            {
                closedCallback.onVideoAdsClosed(zoneId);
            }

            // Loading right after each close prepares the next ad, so a later show can succeed.
            loadAd();
        }

        @Override
        public void videoPlaybackBegan(AppLovinAd ad) {

        }

        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
            // This fires whenever playback ends, whatever percentViewed or fullyWatched says.
            if (finishedCallback != null)
            {
                finishedCallback.onVideoAdsFinished(zoneId);
            }
        }
    }
}
