/*
 * Adapts one Unity Ads placement to the mediation framework, leaving SDK work to the shared
 * LorlevikRewardedVideoUnityAdsManager. The constructor reads the game and placement ids, writes the
 * GDPR consent metadata and registers a UnityAdsListenerExtend for its placement. load, show and
 * getSdkVersion all go through the manager. Manager callbacks return through that listener, which
 * turns them into AdNetworkEventListener events. mIsInitialNotificationForAdapter ensures only the
 * first ready or load error after construction is reported as a load result.
 */
package jp.lorlevik.mediation;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

import unnamed.AdErrorCode;
import unnamed.AdNetworkEventListener;
import unnamed.RewardedVideoAdNetwork;

public class LorlevikRewardedVideoUnityAds extends RewardedVideoAdNetwork {

    public static final String GAME_ID_KEY = "game_id";
    public static final String NAME = "Unity Ads";
    public static final String PLACEMENT_ID_KEY = "placement_id";
    /**
     * Read straight from the parameters with no check, so these are null when the keys are absent.
     */
    public final String mGameId;
    public final String mPlacementId;
    /**
     * Adapter initialize後からのアダプター向け通知の回数を判定するためのフラグ
     */
    public Boolean mIsInitialNotificationForAdapter;

    public LorlevikRewardedVideoUnityAds(@NonNull Map<String, String> parameters,
                                      @NonNull Activity activity,
                                      @NonNull final Boolean groundSampling,
                                      @NonNull final Boolean testing,
                                      AdNetworkListener listener,
                                      @Nullable LorlevikAdRequestTargeting targeting) {
        // The public constructor supplies a dependency that creates real MetaData; tests use the
        // other constructor to inject their own.
        this(parameters, activity, groundSampling, testing, listener, targeting, new IDependency() {
            @NonNull
            @Override
            public MetaData createMetadata(@NonNull Context context) {
                return new MetaData(context);
            }
        });
    }

    public LorlevikRewardedVideoUnityAds(@NonNull Map<String, String> parameters,
                                      @NonNull Activity activity,
                                      @NonNull final Boolean groundSampling,
                                      @NonNull final Boolean testing,
                                      AdNetworkListener listener,
                                      @Nullable LorlevikAdRequestTargeting targeting,
                                      @NonNull IDependency dependency) {
        super(parameters, groundSampling, testing, listener, targeting);
        mGameId = parameters.get(GAME_ID_KEY);
        mPlacementId = parameters.get(PLACEMENT_ID_KEY);
        // Starts true for each adapter instance and is cleared by the first load outcome, whether
        // ready or error.
        mIsInitialNotificationForAdapter = true;

        // A null targeting counts as not restricted.
        boolean isRestrictedGdpr = targeting != null && targeting.h();

        MetaData unityMetaData = dependency.createMetadata(activity.getApplicationContext());
        if (isRestrictedGdpr) {
            unityMetaData.set("gdpr.consent", false);
        } else {
            // 制限しない場合はconsentを明示的に設定しないようにする
            unityMetaData.delete("gdpr.consent");
        }
        // Committed after set or delete so the consent change takes effect on either branch.
        unityMetaData.commit();

        UnityAdsListenerExtend listenerExtend = new UnityAdsListenerExtend();
        // sInstance is read directly rather than created, so the manager must already exist before
        // any adapter is constructed.
        LorlevikRewardedVideoUnityAdsManager.sInstance.addListener(mPlacementId, listenerExtend);
    }

    @VisibleForTesting
    public Boolean getIsInitialNotificationForAdapter() {
        return mIsInitialNotificationForAdapter;
    }

    @Override
    public void load(Map<String, String> networkConfig, Activity activity) {
        // Marked LOADING before delegating; the result comes back through onUnityAdsReady or
        // onUnityAdsError.
        mAdnetworkStatus = AdNetworkStatus.LOADING;
        LorlevikRewardedVideoUnityAdsManager
                .sInstance
                .load(mGameId, mPlacementId, mTestMode, mDebugMode, activity);
    }

    @Override
    public AdNetworkStatus loadStatus() {
        return mAdnetworkStatus;
    }

    @Override
    public void show(Activity activity) {
        LorlevikRewardedVideoUnityAdsManager
                .sInstance
                .show(mPlacementId, activity);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getSdkVersion() {
        return LorlevikRewardedVideoUnityAdsManager.sInstance.getSdkVersion();
    }

    /**
     * Lets tests replace MetaData creation, the only SDK object this class builds directly.
     */
    interface IDependency {
        @NonNull
        MetaData createMetadata(@NonNull Context context);
    }

    class UnityAdsListenerExtend implements LorlevikRewardedVideoUnityAdsManager.UnityAdsManagerListener {

        public UnityAdsListenerExtend() {
        }

        @Override
        public void onUnityAdsClick(String placementId) {
            ((AdNetworkEventListener) mListener).onAdClicked(LorlevikRewardedVideoUnityAds.this);
        }

        @Override
        public void onUnityAdsError(UnityAdsErrorExtend unityAdsError, String s) {
            // Every error marks the adapter NOT_DISPLAYABLE, even when no event is reported.
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;

            // Play errors are always reported as play failures, whatever the state of the
            // first-notification flag.
            if (unityAdsError == UnityAdsErrorExtend.VIDEO_PLAYER_ERROR || unityAdsError == UnityAdsErrorExtend.SHOW_ERROR) {
                ((AdNetworkEventListener) mListener).onPlayFailed(LorlevikRewardedVideoUnityAds.this, AdErrorCode.VIDEO_PLAY_FAILED, unityAdsError.toString());
            } else {
                /**
                 * ロード実行を複数回行った際に初回のロードのみを通知するためのフラグ
                 */
                if (mIsInitialNotificationForAdapter) {
                    // After this, a later ready or load error is silent. For example, an error
                    // followed by a ready yields only onLoadFailed, and the status stays
                    // NOT_DISPLAYABLE.
                    mIsInitialNotificationForAdapter = false;
                    // 上記以外のエラーはすべてロード失敗とする
                    ((AdNetworkEventListener) mListener).onLoadFailed(LorlevikRewardedVideoUnityAds.this, AdErrorCode.LOAD_FAILED, unityAdsError.toString());
                }
            }
        }

        /**
         * A completed finish reports a reward; every finish then reports a close.
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            if (finishState == UnityAds.FinishState.COMPLETED) {
                ((AdNetworkEventListener) mListener).onRewardEarned(LorlevikRewardedVideoUnityAds.this);
            }
            ((AdNetworkEventListener) mListener).onPlayClosed(LorlevikRewardedVideoUnityAds.this);
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            // 初回のREADY通知は広告のロード完了を示す
            if (mIsInitialNotificationForAdapter && placementId.equals(mPlacementId)) {
                // The placement check stops ready events for other placements from consuming this
                // adapter's single load notification.
                mIsInitialNotificationForAdapter = false;
                mAdnetworkStatus = AdNetworkStatus.LOADED;
                ((AdNetworkEventListener) mListener).onAdLoaded(LorlevikRewardedVideoUnityAds.this);
            }
        }

        /**
         * One start callback produces both the play-started and video-started events, in that
         * order.
         */
        @Override
        public void onUnityAdsStart(String placementId) {
            ((AdNetworkEventListener) mListener).onPlayStarted(LorlevikRewardedVideoUnityAds.this);
            ((AdNetworkEventListener) mListener).onOpened(LorlevikRewardedVideoUnityAds.this);
        }
    }

    /**
     * Each manager error uses one of these names; only VIDEO_PLAYER_ERROR and SHOW_ERROR count as
     * play failures, and all others count as load failures.
     */
    enum UnityAdsErrorExtend {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        INVALID_ARGUMENT,
        VIDEO_PLAYER_ERROR,
        INIT_SANITY_CHECK_FAIL,
        AD_BLOCKER_DETECTED,
        FILE_IO_ERROR,
        DEVICE_ID_ERROR,
        SHOW_ERROR,
        INTERNAL_ERROR,
        NOT_LOADED,
        NO_ACTIVITY,
        NO_FILL
    }
}
