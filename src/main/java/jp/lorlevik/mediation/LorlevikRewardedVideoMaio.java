/*
 * Adapts a shared Maio manager, which serves ads by zone ID, to the RewardedVideoAdNetwork
 * contract. The constructor reads the media and zone IDs and, unless the session is
 * child-directed, registers a MaioAdsListenerExtend for its zone; load and show only forward to
 * the manager. That listener turns manager events into mListener calls and updates
 * mAdnetworkStatus. mIsInitialNotificationForAdapter lets only the first readiness signal or first
 * non-video failure through. Child-directed sessions never register a listener and fail every
 * load.
 */
package jp.lorlevik.mediation;

import android.app.Activity;

import java.util.Map;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

import unnamed.AdErrorCode;
import unnamed.AdNetworkEventListener;
import unnamed.RewardedVideoAdNetwork;
import unnamed.RewardedVideoAdNetwork.AdNetworkListener;
import unnamed.RewardedVideoAdNetwork.AdNetworkStatus;

public class LorlevikRewardedVideoMaio extends RewardedVideoAdNetwork {
    public static final String NAME = "Maio";
    public static final String MEDIA_ID = "media_id";
    public static final String ZONE_ID = "zone_id";
    
    public final String mMediaId;
    public final String mZoneId;
    /**
     * Starts true and is set false by the first reported readiness or non-video failure; nothing
     * here sets it back, so each adapter reports at most one such load result.
     */
    public Boolean mIsInitialNotificationForAdapter;
    /**
     * Fixed at construction; when true no manager listener is registered, so no manager callback
     * reaches mListener for this adapter.
     */
    public final boolean isChildDirectedSession;

    @Override
    public String getName() {
        return NAME;
    }
    
    @Override
    public String getSdkVersion() {
        return LorlevikRewardedVideoMaioManager.getInstance().getSdkVersion();
    }
    
    public LorlevikRewardedVideoMaio(final Map<String, String> config, final Activity adActivity, final Boolean testMode, final Boolean verboseLogging, AdNetworkListener mediationEventListener, LorlevikAdRequestTargeting targeting) {
        super(config, testMode, verboseLogging, mediationEventListener, targeting);
        mMediaId = config.get(MEDIA_ID);
        mZoneId = config.get(ZONE_ID);
        mIsInitialNotificationForAdapter = true;
        // Only a non-null targeting can mark the session child-directed.
        isChildDirectedSession = mTargeting != null && ChildDirectedConfigs.b(mTargeting.c());
        if (!isChildDirectedSession) {
            LorlevikRewardedVideoMaioManager.getInstance().addListener(mZoneId, new MaioAdsListenerExtend());
        }
    }
    
    @Override
    public void load(Map<String, String> config, final Activity activity) {
        // Fails at once without contacting the manager, with a null message.
        if (isChildDirectedSession) {
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
            ((AdNetworkEventListener) mListener).onLoadFailed(this, AdErrorCode.NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY, null);
            return;
        }
        // Stays LOADING until the listener reports readiness or failure.
        mAdnetworkStatus = AdNetworkStatus.LOADING;
        LorlevikRewardedVideoMaioManager.getInstance().load(mMediaId, mZoneId, mTestMode, activity);
    }
    
    @Override
    public AdNetworkStatus loadStatus() {
        return mAdnetworkStatus;
    }
    
    @Override
    public void show(Activity adActivity) {
        // Delegated by zone; the outcome arrives only through the registered listener.
        LorlevikRewardedVideoMaioManager.getInstance().show(mZoneId);
    }
    
    class MaioAdsListenerExtend implements LorlevikRewardedVideoMaioManager.MaioManagerListener {
        @Override
        public void onChangedCanShow(String zoneId, boolean newValue) {
            // Only a true value for this adapter's own zone counts, and only while the flag is
            // still set. The first such call marks LOADED and reports onAdLoaded; later calls and
            // any false value are ignored.
            if (mIsInitialNotificationForAdapter && zoneId.equals(mZoneId) && newValue) {
                mIsInitialNotificationForAdapter = false;
                mAdnetworkStatus = AdNetworkStatus.LOADED;
                ((AdNetworkEventListener) mListener).onAdLoaded(LorlevikRewardedVideoMaio.this);
            }
        }
        
        @Override
        public void onOpenAd(String zoneId) {
            ((AdNetworkEventListener) mListener).onOpened(LorlevikRewardedVideoMaio.this);
        }

        @Override
        public void onStartedAd(String zoneId) {
            ((AdNetworkEventListener) mListener).onPlayStarted(LorlevikRewardedVideoMaio.this);
        }

        @Override
        public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {
            // playtime and duration are ignored; any unskipped finish earns the reward.
            if (!skipped) {
                ((AdNetworkEventListener) mListener).onRewardEarned(LorlevikRewardedVideoMaio.this);
            }
        }
        
        @Override
        public void onClosedAd(String zoneId) {
            ((AdNetworkEventListener) mListener).onPlayClosed(LorlevikRewardedVideoMaio.this);
        }
        
        @Override
        public void onClickedAd(String zoneId) {
            ((AdNetworkEventListener) mListener).onAdClicked(LorlevikRewardedVideoMaio.this);
        }
    
        @Override
        public void onFailed(FailNotificationReasonExtend reason, String zoneId) {
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
            // NOT_DISPLAYABLE is set for every reason, even when nothing is reported. VIDEO is
            // always a play failure; any other reason gives a load failure only while the flag is
            // still set, and then clears the flag.
            if (reason == FailNotificationReasonExtend.VIDEO) {
                ((AdNetworkEventListener) mListener).onPlayFailed(LorlevikRewardedVideoMaio.this, AdErrorCode.VIDEO_PLAY_FAILED, reason.toString());
            } else {
                if (mIsInitialNotificationForAdapter) {
                    mIsInitialNotificationForAdapter = false;

                    // The text is the enum name, so AD_STOCK_OUT gives onLoadFailed with NO_ADS
                    // and "AD_STOCK_OUT", while NETWORK gives LOAD_FAILED and "NETWORK".
                    if (reason == FailNotificationReasonExtend.AD_STOCK_OUT) {
                        ((AdNetworkEventListener) mListener).onLoadFailed(LorlevikRewardedVideoMaio.this, AdErrorCode.NO_ADS, reason.toString());
                    } else {
                        ((AdNetworkEventListener) mListener).onLoadFailed(LorlevikRewardedVideoMaio.this, AdErrorCode.LOAD_FAILED, reason.toString());
                    }
                }
            }
        }
    }

    /**
     * adnetworkからはFailNotificationReason.VIDEOしかわからない
     */
    static enum FailNotificationReasonExtend {
        /**
         * ユーザのネットワーク環境状態以外で通信に失敗した場合に通知されます。
         */
        RESPONSE,
        /**
         * 端末のネットワーク状態が悪く、動画の再生に失敗した場合に通知されます。
         */
        NETWORK_NOT_READY,
        /**
         * 端末のネットワーク状態が悪く広告の取得に失敗した場合に通知されます。
         */
        NETWORK,
        /**
         * その他なんらかのエラーが起きた場合に通知されます。
         */
        UNKNOWN,
        /**
         * ゾーンIDに在庫がない場合に通知されます。
         */
        AD_STOCK_OUT,
        /**
         * 広告の再生開始に失敗した場合に通知されます。
         */
        VIDEO,
        /*** 無効な引数が入っていた場合に通知されます。 */
        INVALID_ARGUMENT,
        /*** 広告再生時にActivityが見つからなかった場合に通知されます。 */
        NO_ACTIVITY,
        /*** show時、広告ロード前に再生しようとした場合に通知されます。 */
        NOT_LOADED,
    }
}
