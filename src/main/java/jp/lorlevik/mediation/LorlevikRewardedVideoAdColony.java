/*
 * Adapts AdColony rewarded video to the lorlevik mediation controller. The constructor reads app and
 * zone ids from the properties map. load moves the status from NOT_LOADED to LOADING, configures
 * the shared LorlevikRewardedVideoAdColonyManager, registers mInterstitialListener for this zone and
 * requests an ad with options built from the targeting. The manager then calls into that listener,
 * which stores the filled ad, updates mAdnetworkStatus and forwards events to the
 * AdNetworkEventListener held in mListener. show plays the stored ad only once the status is LOADED,
 * and ILogger and ICreator are injected so tests can replace logging and option creation.
 */
package jp.lorlevik.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Map;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

import unnamed.AdColonyJsonUtils;
import unnamed.AdColonyWrapper;
import unnamed.AdErrorCode;
import unnamed.AdInfo;
import unnamed.AdNetworkEventListener;
import unnamed.AdResultData;
import unnamed.RewardedVideoAdNetwork;
import unnamed.TargetingBuilder;

public class LorlevikRewardedVideoAdColony extends RewardedVideoAdNetwork {
    public static final String TAG = "LorlevikRewardedVideoAdColony";
    public static final String NAME = "AdColony";

    public final String mAppId;
    public final String mZoneId;
    /**
     * Every zone id from the comma-separated all_zone_ids_processed property, handed to the
     * manager whenever load configures it.
     */
    public final String[] mAllZoneIds;

    public static final String KEY_ALL_ZONE_IDS_PROCESSED = "all_zone_ids_processed";
    public static final String DELIMITER_ALL_ZONE_IDS_PROCESSED = ",";

    public final ILogger mLogger;
    public final ICreator mCreator;

    @VisibleForTesting
    // Set when a request is filled; shown by `show`.
    @Nullable public AdInfo mAd = null;

    /**
     * Production constructor: warnings are discarded, and empty ad options and user metadata are
     * created directly with new.
     */
    public LorlevikRewardedVideoAdColony(Map<String, String> properties,
                               @SuppressWarnings("unused") Activity activity,
                               Boolean enableDebug,
                               Boolean enableTestMode,
                               AdNetworkListener listener,
                               @Nullable LorlevikAdRequestTargeting targeting) {
        this(properties,
                activity,
                enableDebug,
                enableTestMode,
                listener,
                targeting,
                new ILogger() {
                    @Override
                    public void warn(String message) {
                    }
                },
                new ICreator() {
                    @Override
                    public AdResultData createEmptyAdOptions() {
                        return new AdResultData();
                    }

                    @Override
                    public TargetingBuilder createEmptyUserMetadata() {
                        return new TargetingBuilder();
                    }
                });
    }

    /**
     * Expects properties to hold app_id, zone_id and all_zone_ids_processed; the first two may be
     * null if absent.
     */
    @VisibleForTesting
    public LorlevikRewardedVideoAdColony(Map<String, String> properties,
                               @SuppressWarnings("unused") Activity activity,
                               Boolean enableDebug,
                               Boolean enableTestMode,
                               AdNetworkListener listener,
                               @Nullable LorlevikAdRequestTargeting targeting,
                               @NonNull ILogger logger,
                               @NonNull ICreator creator) {
        super(properties, enableDebug, enableTestMode, listener, targeting);

        mLogger = logger;
        mCreator = creator;
        // Every instance starts NOT_LOADED, the only state in which load issues a request.
        mAdnetworkStatus = AdNetworkStatus.NOT_LOADED;
        mAppId = properties.get("app_id");
        mZoneId = properties.get("zone_id");
        // The value is split on commas, so "z1,z2" yields {"z1", "z2"}; a missing entry makes
        // split throw on null.
        mAllZoneIds = properties.get(KEY_ALL_ZONE_IDS_PROCESSED).split(DELIMITER_ALL_ZONE_IDS_PROCESSED);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getSdkVersion() {
        return AdColonyWrapper.getVersion();
    }

    /**
     * All adapter instances share this static manager, so configuration and per-zone listeners are
     * common to all of them.
     */
    private LorlevikRewardedVideoAdColonyManager mgr() {
        return LorlevikRewardedVideoAdColonyManager.sInstance;
    }

    /**
     * Maps only MALE and FEMALE to AdColony strings; null or any other value yields null, so the
     * caller sets no gender.
     */
    @Nullable
    public static String getAdColonyGenderFromLorlevikGender(@Nullable LorlevikAdRequestTargeting.LorlevikGender lorlevikGender) {
        if (lorlevikGender != null) {
            switch (lorlevikGender) {
                case MALE:
                    return "male";
                case FEMALE:
                    return "female";
            }
        }

        // Other genders are not passed to AdColony.
        return null;
    }

    /**
     * Builds the request options: age and gender go into a user-metadata builder, which is then
     * stored under "user_metadata" in the options JSON. With null targeting the metadata stays
     * empty. When ChildDirectedConfigs.b holds for the request, gender is never set and an age is
     * always set.
     */
    @VisibleForTesting
    public AdResultData createConfiguredAdOptions(@Nullable LorlevikAdRequestTargeting targeting) {
        final AdResultData options = mCreator.createEmptyAdOptions();

        final TargetingBuilder uad = mCreator.createEmptyUserMetadata();

        if (targeting != null) {
            if (ChildDirectedConfigs.b(targeting.c())) {
                if (targeting.a() != null) {
                    uad.setAge(targeting.a());
                } else {
                    // Age is unknown on a ChildDirected request,
                    // so pass the threshold age instead.
                    uad.setAge(ChildDirectedConfigs.a.e);
                }
            } else {
                // not a ChildDirected request.

                if (targeting.a() != null) {
                    uad.setAge(targeting.a());
                }

                String genderStr = getAdColonyGenderFromLorlevikGender(targeting.d());
                if (genderStr != null) {
                    uad.setGender(genderStr);
                }
            }
        }

        // Write the ad options.
        options.confirmationEnabled = false;
        AdColonyJsonUtils.putJsonBoolean(options.json, "confirmation_enabled", true);
        options.resultsEnabled = false;
        AdColonyJsonUtils.putJsonBoolean(options.json, "results_enabled", true);
        AdColonyJsonUtils.putJsonObject(options.json, "user_metadata", uad.params);

        return options;
    }

    @Override
    public AdNetworkStatus loadStatus() {
        return mAdnetworkStatus;
    }

    /**
     * Only the first call on a NOT_LOADED instance requests an ad. After any failure the status is
     * NOT_DISPLAYABLE, so every later call reports CONFIGURE_FAILED, while calls during LOADING or
     * after LOADED only log a warning.
     */
    @Override
    public void load(Map<String, String> parameters, Activity activity) {
        if (loadStatus() == AdNetworkStatus.NOT_DISPLAYABLE) {
            ((AdNetworkEventListener) mListener).onLoadFailed(this, AdErrorCode.LOAD_FAILED, AdColonyErrorExt.CONFIGURE_FAILED.adnetworkError);
        } else if (loadStatus() == AdNetworkStatus.NOT_LOADED) {
            // Set LOADING to prevent running this method twice.
            // If already loading or loaded, let's do nothing instead of reloading.
            mAdnetworkStatus = AdNetworkStatus.LOADING;

            // Runs before the listener is added and the request is made, with this adapter's app
            // id, all zone ids and its debug, test and targeting settings.
            mgr().reconfigureIfNeeded(
                    mAppId,
                    mAllZoneIds,
                    activity,
                    mDebugMode,
                    mTestMode,
                    mTargeting);

            // Registered before the request so the manager's callbacks for this zone have a
            // listener to reach; a false result ends the load as NOT_DISPLAYABLE.
            boolean result = mgr().addListener(mZoneId, mInterstitialListener);
            if (!result) {
                mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
                ((AdNetworkEventListener) mListener).onLoadFailed(this, AdErrorCode.WRONG_CONFIGURATION, AdColonyErrorExt.REWARD_LISTENER_SET_FAILED.adnetworkError);
                return;
            }

            final AdResultData options = createConfiguredAdOptions(mTargeting);
            // On true the status stays LOADING until onRequestFilled or onRequestNotFilled changes
            // it.
            result = mgr().load(mZoneId, options);

            if (!result) {
                mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
                ((AdNetworkEventListener) mListener).onLoadFailed(this, AdErrorCode.WRONG_CONFIGURATION, AdColonyErrorExt.REQUEST_INTERSTITIAL_FAILED.adnetworkError);
            }
        } else {
            mLogger.warn("`" + TAG + "#load` was already fired. Do nothing.");
        }
    }

    /**
     * Plays the stored ad when LOADED. If ad.show() returns false the instance becomes
     * NOT_DISPLAYABLE and CANT_SHOW is reported; if the status is not LOADED or no ad is stored,
     * PRELOAD_NOT_COMPLETED is reported instead. Both failures go to the network's event
     * listener and only while its state is PLAY.
     */
    @Override
    public void show(Activity activity) {
        if (loadStatus() == AdNetworkStatus.LOADED) {
            final AdInfo ad = mAd;
            if (ad != null) {
                if (!ad.show()) {
                    mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
                    // A play failure is only reported while the controller is playing.
                    AdNetworkEventListener controller = (AdNetworkEventListener) mListener;
                    if (controller.state == AdNetworkEventListener.PlayState.PLAY) {
                        controller.onPlayFailed(this, AdErrorCode.VIDEO_PLAY_FAILED, AdColonyErrorExt.CANT_SHOW.adnetworkError);
                    }
                }
                // Returning here leaves the PRELOAD_NOT_COMPLETED report below for the not-loaded
                // and null-ad cases only.
                return;
            }
        }

        AdNetworkEventListener controller = (AdNetworkEventListener) mListener;
        if (controller.state == AdNetworkEventListener.PlayState.PLAY) {
            controller.onPlayFailed(this, AdErrorCode.VIDEO_PLAY_FAILED, AdColonyErrorExt.PRELOAD_NOT_COMPLETED.adnetworkError);
        }
    }

    /**
     * Error strings passed as adnetworkError with each failure reported to the controller.
     */
    @VisibleForTesting
    enum AdColonyErrorExt {
        NOT_FILLED("NOT_FILLED"),
        EXPIRING("-2"),
        CONFIGURE_FAILED("CONFIGURE_FAILED"),
        REWARD_LISTENER_SET_FAILED("REWARD_LISTENER_SET_FAILED"),
        REQUEST_INTERSTITIAL_FAILED("REQUEST_INTERSTITIAL_FAILED"),
        PRELOAD_NOT_COMPLETED("PRELOAD_NOT_COMPLETED"),
        CANT_SHOW("CANT_SHOW");

        public final String adnetworkError;

        private AdColonyErrorExt(@NonNull String adnetworkError) {
            this.adnetworkError = adnetworkError;
        }
    }

    /**
     * Receives the manager's callbacks for this zone; it is built with the instance, so it already
     * exists when load registers it.
     */
    @VisibleForTesting
    public final LorlevikRewardedVideoAdColonyManager.IListener mInterstitialListener = new LorlevikRewardedVideoAdColonyManager.IListener() {

        @Override
        public void onRequestFilled(@NonNull AdInfo ad) {
            // The ad is stored before the status turns LOADED and the controller is told, so a
            // show triggered from onAdLoaded finds it.
            mAd = ad;

            mAdnetworkStatus = AdNetworkStatus.LOADED;
            ((AdNetworkEventListener) mListener).onAdLoaded(LorlevikRewardedVideoAdColony.this);
        }

        @Override
        public void onRequestNotFilled() {
            // No fill is final for this instance: NOT_DISPLAYABLE makes every later load call fail
            // with CONFIGURE_FAILED.
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
            ((AdNetworkEventListener) mListener).onLoadFailed(LorlevikRewardedVideoAdColony.this, AdErrorCode.NO_ADS, AdColonyErrorExt.NOT_FILLED.adnetworkError);
        }

        // Opening is reported both as play start and as impression, in that order.
        @Override
        public void onOpened() {
            ((AdNetworkEventListener) mListener).onPlayStarted(LorlevikRewardedVideoAdColony.this);
            ((AdNetworkEventListener) mListener).onOpened(LorlevikRewardedVideoAdColony.this);
        }

        @Override
        public void onExpiring() {
            // After expiry the status is NOT_DISPLAYABLE, so a later show skips the stored ad and
            // reports PRELOAD_NOT_COMPLETED; the controller gets a play failure with code EXPIRED
            // here.
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
            ((AdNetworkEventListener) mListener).onPlayFailed(LorlevikRewardedVideoAdColony.this, AdErrorCode.EXPIRED, AdColonyErrorExt.EXPIRING.adnetworkError);
        }

        @Override
        public void onReward() {
            ((AdNetworkEventListener) mListener).onRewardEarned(LorlevikRewardedVideoAdColony.this);
        }

        @Override
        public void onClosed() {
            ((AdNetworkEventListener) mListener).onPlayClosed(LorlevikRewardedVideoAdColony.this);
        }

        @Override
        public void onClicked() {
            ((AdNetworkEventListener) mListener).onAdClicked(LorlevikRewardedVideoAdColony.this);
        }

    };

    /**
     * ILogger is for DI-ing mocks.
     */
    @VisibleForTesting
    interface ILogger {
        /**
         * Receives warnings such as the one for a repeated load call.
         */
        void warn(String s);
    }

    /**
     * ICreator is for DI-ing mocks.
     */
    @VisibleForTesting
    interface ICreator {
        /**
         * Called once per request by createConfiguredAdOptions, which fills the returned objects.
         */
        AdResultData createEmptyAdOptions();

        TargetingBuilder createEmptyUserMetadata();
    }
}
