/*
 * Adapts an AppLovin incentivized interstitial to the RewardedVideoAdNetwork mediation contract.
 * The constructor validates the zone, pushes child-directed and consent flags through the shared
 * manager, then gets the SDK instance and builds the interstitial through an IDependency, so tests
 * can swap in their own. load and show act on that one interstitial. A single inner listener
 * receives every AppLovin callback, turns it into a call on mListener cast to
 * AdNetworkEventListener, and updates mAdnetworkStatus. That status is written by load and the
 * load callbacks, and read back by loadStatus.
 */
package jp.lorlevik.mediation;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.Map;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

import unnamed.AdErrorCode;
import unnamed.AdNetworkEventListener;
import unnamed.AdNetworkEventListener.PlayState;
import unnamed.RewardedAdController;
import unnamed.RewardedVideoAdNetwork;
import unnamed.RewardedVideoAdNetwork.AdNetworkListener;
import unnamed.RewardedVideoAdNetwork.AdNetworkStatus;
import unnamed.RewardedVideoAdNetwork.AdLoadException;

public class LorlevikRewardedVideoAppLovin extends RewardedVideoAdNetwork {
    public static final String TAG = "LorlevikRewardedVideoAppLovin";

    public static final String NAME = "AppLovin";

    /**
     * Its value is passed to the SDK lookup as is.
     */
    @VisibleForTesting
    public static final String SDK_KEY = "sdk_key";
    /**
     * The constructor rejects a missing, null or empty zone with WRONG_CONFIGURATION.
     */
    @VisibleForTesting
    public static final String ZONE_KEY = "zone";

    /**
     * Wraps the static AppLovin entry points and the interstitial constructor; the public
     * constructor supplies the real ones, and tests pass their own through the visible-for-testing
     * constructor.
     */
    @VisibleForTesting
    interface IDependency {
        void logDebug(String message);

        @NonNull
        AppLovinSdk getAppLovinSdkInstance(@NonNull String sdkKey, @NonNull AppLovinSdkSettings appLovinSdkSettings, @NonNull Context context);

        @NonNull
        AppLovinSdkSettings createSettings(boolean testMode, boolean verboseLogging);

        @NonNull
        AppLovinIncentivizedInterstitial createAppLovinRewardedVideo(@NonNull String zoneId, @NonNull AppLovinSdk appLovinSdk);
    }

    /**
     * The public constructor always passes the process-wide instance, so privacy flags set here
     * are shared by every adapter built that way.
     */
    public final LorlevikRewardedVideoAppLovinManager manager;

    /**
     * Created once per adapter for the configured zone and reused by every load and show call.
     */
    public final AppLovinIncentivizedInterstitial mAppLovinRewardedVideo;
    @VisibleForTesting
    public final AppLovinRewardedVideoListener mAppLovinListener = new AppLovinRewardedVideoListener();

    public LorlevikRewardedVideoAppLovin(
            final Map<String, String> configuration,
            final Activity adActivity,
            final Boolean testMode,
            final Boolean verboseLogging,
            final AdNetworkListener mediationEventListener,
            @Nullable LorlevikAdRequestTargeting targeting
    ) {
        // Uses the shared manager and an IDependency that calls AppLovin directly; its logDebug
        // discards messages.
        this(
                configuration, adActivity, testMode, verboseLogging, mediationEventListener, targeting,
                LorlevikRewardedVideoAppLovinManager.getInstance(),
                new IDependency() {
                    @Override
                    public void logDebug(String message) {
                    }

                    @Override
                    @NonNull
                    public AppLovinSdk getAppLovinSdkInstance(@NonNull final String sdkKey, @NonNull final AppLovinSdkSettings appLovinSdkSettings, @NonNull final Context context) {
                        return AppLovinSdk.getInstance(sdkKey, appLovinSdkSettings, context);
                    }

                    @Override
                    @NonNull
                    public AppLovinSdkSettings createSettings(final boolean testMode, final boolean verboseLogging) {
                        // Built without a context; only the test-ads and verbose-logging switches
                        // come from the adapter arguments.
                        final AppLovinSdkSettings settings = new AppLovinSdkSettings(null);
                        settings.setTestAdsEnabled(testMode);
                        settings.setVerboseLogging(verboseLogging);
                        return settings;
                    }

                    @Override
                    @NonNull
                    public AppLovinIncentivizedInterstitial createAppLovinRewardedVideo(@NonNull final String zoneId, @NonNull final AppLovinSdk appLovinSdk) {
                        return new AppLovinIncentivizedInterstitial(zoneId, appLovinSdk);
                    }
                }
        );
    }

    /**
     * Throws AdLoadException before any SDK work if the zone is unusable, so a bad configuration
     * sets no privacy flags and creates no interstitial. testMode and verboseLogging are unboxed
     * for createSettings, so both must be non-null.
     */
    @VisibleForTesting
    public LorlevikRewardedVideoAppLovin(
            final Map<String, String> configuration,
            final Activity adActivity,
            final Boolean testMode,
            final Boolean verboseLogging,
            final AdNetworkListener mediationEventListener,
            @Nullable LorlevikAdRequestTargeting targeting,
            @NonNull LorlevikRewardedVideoAppLovinManager manager,
            @NonNull IDependency dependencies
    ) {
        super(configuration, testMode, verboseLogging, mediationEventListener, targeting);

        this.manager = manager;

        // A missing key, and a key mapped to null or "", all end in WRONG_CONFIGURATION; for
        // example {"zone": ""} passes this check and fails the next one.
        if (!configuration.containsKey(ZONE_KEY)) {
            throw new AdLoadException(AdErrorCode.WRONG_CONFIGURATION);
        }

        final String zoneId = configuration.get(ZONE_KEY);
        if ("".equals(zoneId) || zoneId == null) {
            throw new AdLoadException(AdErrorCode.WRONG_CONFIGURATION);
        }


        final Context context = adActivity.getApplicationContext();
        boolean isChildDirected = false;
        boolean isUnderAgeOfConsent = false;
        // Without targeting both flags stay false and are still sent below. The age-restricted
        // flag is therefore set to false, while consent stays as the manager last left it.
        if (targeting != null) {
            isChildDirected = ChildDirectedConfigs.b(targeting.c());
            isUnderAgeOfConsent = targeting.h();
        }
        manager.setChildDirectedTreatmentRequired(context, isChildDirected);
        manager.setUnderAgeOfConsentIfCan(context, isUnderAgeOfConsent);

        final AppLovinSdk sdk = dependencies.getAppLovinSdkInstance(
                configuration.get(SDK_KEY),
                dependencies.createSettings(testMode, verboseLogging),
                adActivity.getApplicationContext()
        );
        mAppLovinRewardedVideo = dependencies.createAppLovinRewardedVideo(zoneId, sdk);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getSdkVersion() {
        return AppLovinSdk.VERSION;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void load(Map<String, String> configuration, final Activity adActivity) {
        // With an ad already cached, success is reported synchronously from inside this call
        // instead of preloading again. Otherwise the result arrives later through adReceived or
        // failedToReceiveAd.
        if (!mAppLovinRewardedVideo.isAdReadyToDisplay()) {
            mAdnetworkStatus = AdNetworkStatus.LOADING;
            mAppLovinRewardedVideo.preload(mAppLovinListener);
        } else {
            mAdnetworkStatus = AdNetworkStatus.LOADED;
            ((AdNetworkEventListener) mListener).onAdLoaded(this);
        }
    }

    @Override
    public AdNetworkStatus loadStatus() {
        return mAdnetworkStatus;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void show(Activity adActivity) {
        // The same listener object goes in every listener slot, which works because it implements
        // all the listener interfaces.
        if (mAppLovinRewardedVideo.isAdReadyToDisplay()) {
            mAppLovinRewardedVideo.show(adActivity,
                    mAppLovinListener, mAppLovinListener, mAppLovinListener, mAppLovinListener);
        } else {
            // The failure is only reported while the listener is in the playing state
            AdNetworkEventListener eventListener = (AdNetworkEventListener) mListener;
            // The failure goes to the controller held by the event listener, with the text "-300".
            // Outside PLAY nothing is reported and mAdnetworkStatus is left unchanged.
            if (eventListener.state == PlayState.PLAY) {
                ((RewardedAdController) eventListener.listener).onPlayFailed(eventListener, AdErrorCode.VIDEO_PLAY_FAILED, -300 + "");
            }
        }
    }

    /**
     * Each callback forwards to mListener with the outer adapter as source; only the two load
     * callbacks change mAdnetworkStatus.
     */
    class AppLovinRewardedVideoListener implements
            AppLovinAdLoadListener,
            AppLovinAdDisplayListener,
            AppLovinAdVideoPlaybackListener,
            AppLovinAdClickListener,
            AppLovinAdRewardListener
    {
        @Override
        public void adDisplayed(AppLovinAd ad) {
            ((AdNetworkEventListener) mListener).onOpened(LorlevikRewardedVideoAppLovin.this);
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            ((AdNetworkEventListener) mListener).onPlayClosed(LorlevikRewardedVideoAppLovin.this);
        }

        @Override
        public void adClicked(AppLovinAd ad) {
            ((AdNetworkEventListener) mListener).onAdClicked(LorlevikRewardedVideoAppLovin.this);
        }

        @Override
        public void adReceived(AppLovinAd ad) {
            // Set before notifying, so loadStatus already reads LOADED inside onAdLoaded.
            mAdnetworkStatus = AdNetworkStatus.LOADED;
            ((AdNetworkEventListener) mListener).onAdLoaded(LorlevikRewardedVideoAppLovin.this);
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
            // -6 and -300 become a play failure, 204 a NO_ADS load failure, and any other code a
            // LOAD_FAILED load failure, each with the code as text; for example 500 gives
            // onLoadFailed(this, LOAD_FAILED, "500").
            switch (errorCode) {
                case -6:
                case -300:
                    ((AdNetworkEventListener) mListener).onPlayFailed(LorlevikRewardedVideoAppLovin.this, AdErrorCode.VIDEO_PLAY_FAILED, errorCode + "");
                    break;
                case 204:
                    ((AdNetworkEventListener) mListener).onLoadFailed(LorlevikRewardedVideoAppLovin.this, AdErrorCode.NO_ADS, errorCode + "");
                    break;
                default:
                    ((AdNetworkEventListener) mListener).onLoadFailed(LorlevikRewardedVideoAppLovin.this, AdErrorCode.LOAD_FAILED, errorCode + "");
            }
        }

        @Override
        public void videoPlaybackBegan(AppLovinAd ad) {
            ((AdNetworkEventListener) mListener).onPlayStarted(LorlevikRewardedVideoAppLovin.this);
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
            // percentViewed is ignored; a partial view ends without onRewardEarned.
            if (fullyWatched) {
                ((AdNetworkEventListener) mListener).onRewardEarned(LorlevikRewardedVideoAppLovin.this);
            }
        }

        /**
         * The reward-validation callbacks below do nothing, so rewards come only from
         * videoPlaybackEnded.
         */
        @Override
        public void validationRequestFailed(AppLovinAd appLovinAd, int i) {}

        @Override
        public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {}

        @Override
        public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {}

        @Override
        public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {}

        @Override
        public void userDeclinedToViewAd(AppLovinAd appLovinAd) {}
    }
}
