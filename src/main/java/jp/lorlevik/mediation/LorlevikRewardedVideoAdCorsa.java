package jp.lorlevik.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.veltanex.sdk.VeltaNex;

import java.util.Map;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

import unnamed.AdErrorCode;
import unnamed.AdNetworkEventListener;
import unnamed.RewardedAdController;
import unnamed.RewardedVideoAdNetwork;

public class LorlevikRewardedVideoAdCorsa extends RewardedVideoAdNetwork {
    public static final String NAME = "AdCorsa";

    public static final String DELIMITER_ALL_ZONE_IDS_PROCESSED = ",";
    public static final String KEY_ALL_ZONE_IDS_PROCESSED = "all_zone_ids_processed";

    @VisibleForTesting
    public static final String TAG = "LorlevikRewardedVideoAdCorsa";

    interface ILogger {
        void logDebug(String tag, String s);
        void logWarn (String tag, String s);
    }

    public final ILogger mLogger;
    public final String mAppId;
    public final String mZoneId;
    public final String[] mAllZoneIds;

    public LorlevikRewardedVideoAdCorsa(final Map<String, String> data,
                                     final Activity activity,
                                     final Boolean isTesting,
                                     final Boolean shouldNeverReward,
                                     final AdNetworkListener listener,
                                     @Nullable final LorlevikAdRequestTargeting targeting) {
        this(data, isTesting, shouldNeverReward, listener, targeting, new ILogger() {
            @Override
            public void logDebug(String tag, String s) {
            }

            @Override
            public void logWarn(String tag, String s) {
            }
        });
    }

    @VisibleForTesting
    public LorlevikRewardedVideoAdCorsa(final Map<String, String> data,
                                     final Boolean isTesting,
                                     final Boolean shouldNeverReward,
                                     final AdNetworkListener listener,
                                     @Nullable final LorlevikAdRequestTargeting targeting,
                                     @NonNull final ILogger logger) {
        super(data, isTesting, shouldNeverReward, listener, targeting);
        mLogger = logger;
        mAdnetworkStatus = AdNetworkStatus.NOT_LOADED;

        mAppId = data.get("app_id");
        mZoneId = data.get("zone_id");
        mAllZoneIds = data.get(KEY_ALL_ZONE_IDS_PROCESSED).split(DELIMITER_ALL_ZONE_IDS_PROCESSED);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getSdkVersion() {
        return "2.0.0";
    }

    @Override
    public AdNetworkStatus loadStatus() {
        return mAdnetworkStatus;
    }

    @Override
    public void load(Map<String, String> data, final Activity activity) {
        if (mTargeting != null && ChildDirectedConfigs.b(mTargeting.c())) {
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
            ((AdNetworkEventListener) mListener).onLoadFailed(LorlevikRewardedVideoAdCorsa.this, AdErrorCode.NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY, null);
            return;
        }

        if (this.loadStatus() != AdNetworkStatus.NOT_LOADED) {
            mLogger.logWarn(TAG, "`LorlevikRewardedVideoAdCorsa#load` was already fired. Do nothing.");
            return;
        }

        mAdnetworkStatus = AdNetworkStatus.LOADING;
        mgr().load(mAppId, mZoneId, mAllZoneIds, activity, mManagerListener);
    }

    private LorlevikRewardedVideoAdCorsaManager mgr() {
        return LorlevikRewardedVideoAdCorsaManager.getInstance();
    }

    @Override
    public void show(Activity activity) {
        if (this.loadStatus() != AdNetworkStatus.LOADED) {
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
            final String adnetworkError = AdCorsaErrorExt.PRELOAD_NOT_COMPLETED.adnetworkError;
            final AdNetworkEventListener eventListener = (AdNetworkEventListener) mListener;
            // The failure is only reported while the listener is in the play state.
            if (eventListener.state == AdNetworkEventListener.PlayState.PLAY) {
                ((RewardedAdController) eventListener.listener).onPlayFailed(eventListener, AdErrorCode.VIDEO_PLAY_FAILED, adnetworkError);
            }
            return;
        }

        if (!LorlevikRewardedVideoAdCorsaManager.getInstance().show(mZoneId)) {
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
            final String adnetworkError = AdCorsaErrorExt.CANT_SHOW.adnetworkError;
            final AdNetworkEventListener eventListener = (AdNetworkEventListener) mListener;
            if (eventListener.state == AdNetworkEventListener.PlayState.PLAY) {
                ((RewardedAdController) eventListener.listener).onPlayFailed(eventListener, AdErrorCode.VIDEO_PLAY_FAILED, adnetworkError);
            }
        }
    }

    @VisibleForTesting
    public final LorlevikRewardedVideoAdCorsaManager.IListener mManagerListener = new LorlevikRewardedVideoAdCorsaManager.IListener() {
        @Override
        public void onLoaded() {
            if (mAdnetworkStatus == AdNetworkStatus.LOADING) {
                mAdnetworkStatus = AdNetworkStatus.LOADED;
                ((AdNetworkEventListener) mListener).onAdLoaded(LorlevikRewardedVideoAdCorsa.this);
            } else {
                mLogger.logDebug(TAG, "Availability changes notified. But status is NOT loading. Do nothing.");
            }
        }

        @Override
        public void onLoadFailed(VeltaNex.VeltaNexError veltaNexError) {
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
            ((AdNetworkEventListener) mListener).onLoadFailed(LorlevikRewardedVideoAdCorsa.this, AdErrorCode.LOAD_FAILED, convertVeltaNexErrorToString(veltaNexError));
        }

        @Override
        public void onStart() {
            ((AdNetworkEventListener) mListener).onPlayStarted(LorlevikRewardedVideoAdCorsa.this);
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onFinish(boolean b) {

        }

        @Override
        public void onSkip() {

        }

        @Override
        public void onClick() {
            ((AdNetworkEventListener) mListener).onAdClicked(LorlevikRewardedVideoAdCorsa.this);
        }

        @Override
        public void onClose() {
            ((AdNetworkEventListener) mListener).onPlayClosed(LorlevikRewardedVideoAdCorsa.this);
        }

        @Override
        public void onReward(boolean b) {
            if (b) {
                ((AdNetworkEventListener) mListener).onRewardEarned(LorlevikRewardedVideoAdCorsa.this);
            }
        }

        @Override
        public void onPlayFailed(VeltaNex.VeltaNexError veltaNexError) {
            ((AdNetworkEventListener) mListener).onPlayFailed(LorlevikRewardedVideoAdCorsa.this,
                    AdErrorCode.VIDEO_PLAY_FAILED,
                    convertVeltaNexErrorToString(veltaNexError));
        }
    };

    @Nullable
    public static String convertVeltaNexErrorToString(@Nullable VeltaNex.VeltaNexError e) {
        if (e != null) {
            switch (e) {
                case NETWORK_ERROR:
                    return "NETWORK_ERROR";
                case NO_AD:
                    return "NO_AD";
                case NO_READY:
                    return "NO_READY";
                case INVALID_AD_TYPE:
                    return "INVALID_AD_TYPE";
                case VIDEO_PLAYER_ERROR:
                    return "VIDEO_PLAYER_ERROR";
            }
        }
        return null;
    }
}
