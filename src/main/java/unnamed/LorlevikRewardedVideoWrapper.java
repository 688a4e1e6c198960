/*
 * Adapts a rewarded video manager to the AdManager2 click-listener contract. prepareAd picks the
 * unit at an index within the group, gets a manager (built with a settings object in debug mode)
 * and starts a load. showAd shows the ad when ready, or rebuilds the manager when not. One inner
 * listener, shared by each manager this wrapper creates, tracks whether the current view earned a
 * reward. On close it routes to the finished, closed or skipped callbacks, then loads the next ad.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;

public class LorlevikRewardedVideoWrapper implements AdManager2.AdClickListener {

    public Activity activity;
    public RewardedVideoAdManager rewardedVideo;
    public LorlevikRewardListener listener;
    /**
     * Holds the debug flag from the last prepareAd so showAd can rebuild the manager the same way;
     * it is separate from the listener's reward flag.
     */
    public boolean rewarded = false;
    public String unitId;
    /**
     * Indexed by the load and show numbers; an index past the end makes List.get throw.
     */
    public List<String> unitIds;

    public LorlevikRewardedVideoWrapper(Activity context, String groupId, List<String> unitIds) {
        activity = context;
        this.unitId = groupId;
        this.unitIds = unitIds;
        // One listener is created here and reattached to each new manager, so the reward amount
        // and callbacks set on it survive manager swaps.
        listener = new LorlevikRewardListener();
    }

    @Override
    public void prepareAd(int loadAdNo, boolean debugMode) {

        rewarded = debugMode;

        // Debug mode turns on every network in the settings enum except APP_LOVIN and UNITY_ADS,
        // then requests a manager built with that settings object; otherwise getInstance is used
        // with no settings.
        if (debugMode) {
            Map<LorlevikRewardedVideoSettings.a, Boolean> adNetwork = new HashMap<>();
            for (LorlevikRewardedVideoSettings.a network : LorlevikRewardedVideoSettings.a.values()) {
                adNetwork.put(network, true);
            }
            adNetwork.put(LorlevikRewardedVideoSettings.a.APP_LOVIN, false);
            adNetwork.put(LorlevikRewardedVideoSettings.a.UNITY_ADS, false);
            LorlevikRewardedVideoSettings setting = new LorlevikRewardedVideoSettings(true, true, adNetwork, null);
            rewardedVideo = RewardedVideoAdManager.getOrCreateInstance(unitId, unitIds.get(loadAdNo), activity, setting);

        } else {
            rewardedVideo = RewardedVideoAdManager.getInstance(unitId, unitIds.get(loadAdNo), activity);
        }

        //各フラグ
        listener.rewarded = false;
        // The reward flag is cleared before the listener is attached and the load starts, so a
        // reward from an earlier view cannot carry into the next close.
        rewardedVideo.listener = listener;
        rewardedVideo.load(null);
    }

    @Override
    public boolean showAd(int showAdNo) {
        boolean adShowed = false;
        // rewardedVideo is null until prepareAd has run, so prepareAd must be called before
        // showAd.
        if (rewardedVideo.isReady()) {
            // The listener is reattached just before show so this view's events reach it.
            rewardedVideo.listener = listener;
            rewardedVideo.show();
            adShowed = true;

        } else {

            // Not ready: rebuild the manager for showAdNo the same way prepareAd did for its debug
            // flag, reset the reward flag and call clearRequest. Nothing is shown and false is
            // returned.
            if (rewarded) {
                Map<LorlevikRewardedVideoSettings.a, Boolean> adNetwork = new HashMap<>();
                for (LorlevikRewardedVideoSettings.a network : LorlevikRewardedVideoSettings.a.values()) {
                    adNetwork.put(network, true);
                }
                adNetwork.put(LorlevikRewardedVideoSettings.a.APP_LOVIN, false);
                adNetwork.put(LorlevikRewardedVideoSettings.a.UNITY_ADS, false);
                LorlevikRewardedVideoSettings setting = new LorlevikRewardedVideoSettings(true, true, adNetwork, null);
                rewardedVideo = RewardedVideoAdManager.getOrCreateInstance(unitId, unitIds.get(showAdNo), activity, setting);

            } else {
                rewardedVideo = RewardedVideoAdManager.getInstance(unitId, unitIds.get(showAdNo), activity);
            }

            //各フラグ
            listener.rewarded = false;
            rewardedVideo.listener = listener;
            rewardedVideo.clearRequest();
        }

        return adShowed;
    }


    @Override
    public boolean isAdReady(int showAdNo) {
        // Reports on the manager last set up by prepareAd or showAd.
        return rewardedVideo.isReady();
    }

    @Override
    public void onActivityResumed(Activity context) {

    }

    @Override
    public void onActivityPaused(Activity context) {

    }

    @Override
    public void onActivityDestroyed(Activity context) {

    }

    @Override
    public void setRewardAmount(int amount) {
        // Stored on the shared listener and passed to each finished, closed and skipped callback.
        listener.rewardAmount = amount;
    }

    @Override
    public void setFinishedListener(AdManager2.AdLoadListener finishedListener) {
        listener.finishedListener = finishedListener;
    }

    @Override
    public void setClosedListener(AdManager2.AdEventListener closedListener) {
        listener.closedListener = closedListener;
    }

    @Override
    public void setSkippedListener(AdManager2.AdFrameEventListener skippedListener) {
        listener.skippedListener = skippedListener;
    }

    private class LorlevikRewardListener implements RewardedVideoAdManager.RewardListener {

        public AdManager2.AdLoadListener finishedListener;
        public AdManager2.AdEventListener closedListener;
        public AdManager2.AdFrameEventListener skippedListener;
        /**
         * Set by onShouldReward and read at close time to tell a full view from a skip; reset
         * after each close and each play failure.
         */
        public boolean rewarded = false;
        public int rewardAmount = 0;

        @Override
        public void onLoaded(String s, String s1) {

        }

        @Override
        public void onOpened(String s, String s1) {

        }

        @Override
        public void onStarted(String s, String s1) {

        }

        @Override
        public void onShouldReward(String s, String s1) {
            // Finished fires as soon as the reward is granted, before the close arrives.
            rewarded = true;

            if (finishedListener != null) {
                finishedListener.onVideoAdsFinished(rewardAmount);
            }
        }

        @Override
        public void onClosed(String s, String s1) {

            // Trace: a reward followed by a close calls finished, then closed; a close with no
            // reward calls only skipped. Each gets rewardAmount.
            if (rewarded) {
                if (closedListener != null) {
                    closedListener.onVideoAdsClosed(rewardAmount);
                }

            } else {
                //スキップ
                if(skippedListener != null){
                    skippedListener.onSkipped(rewardAmount);
                }
            }

            // Cleared before the next load so the next view starts unrewarded; that load goes to
            // whichever manager is current.
            rewarded = false; //戻す

            //コールバック後
            rewardedVideo.load(null);  //次を
        }

        @Override
        public void onFailedToLoad(String s, String s1, AdErrorCode adErrorType) {
            // Load failures are only logged; no callback fires and no retry starts here.
            Log.d("lorlevik onFailedToLoad:", s1);
        }

        @Override
        public void onFailedToPlay(String s, String s1, AdErrorCode adErrorType) {
            // A play failure counts as a skip: the reward flag is cleared, the skipped callback is
            // told, and a fresh load begins.
            rewarded = false;
            if(skippedListener != null){
                skippedListener.onSkipped(rewardAmount);
            }
            rewardedVideo.load(null);
        }

    }
}
