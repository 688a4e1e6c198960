/*
 * Adapts a Google Mobile Ads RewardedAd to AdManager2.AdClickListener. Each key indexes adUnits,
 * or the fixed defaultAdUnit in demo mode, and loadAd creates and loads a fresh RewardedAd for
 * that unit. showAd shows the ad if it is loaded; otherwise it starts a new load and returns
 * false. The shared RewardCallback tracks whether a reward was earned during a showing. On close
 * it calls the finish and close listeners if a reward was earned, or the skip listener if not, and
 * a failed show calls the skip listener. After either, it reloads the last key.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import java.util.List;

public class RewardedVideoWrapper implements AdManager2.AdClickListener {
    /**
     * Set from prepareAd's demo flag; while true, loadAd ignores adUnits and the key.
     */
    public boolean useDefaultAdUnit = false;
    public String defaultAdUnit = "ca-app-pub-3940256099942544/5224354917";

    private static final String TAG = "VideoWrapper";

    public Activity activity;
    /**
     * Key of the most recent load; the callback reloads with it after each close or failed show.
     */
    public int adIndex = 0;

    public List<String> adUnits;
    public String currentAdUnit = "";

    public RewardedAd rewardedAd;
    public RewardCallback callback;

    /**
     * adUnits needs an entry for every key used while demo mode is off, since loadAd indexes it
     * directly.
     */
    public RewardedVideoWrapper(Activity activity, String version, List<String> adUnits) {
        this.activity = activity;
        this.adUnits = adUnits;

        callback = new RewardCallback();
    }

    @Override
    public void prepareAd(int key, boolean demo) {
        useDefaultAdUnit = demo;
        // Clears any reward flag left over from an earlier showing before the new load starts.
        callback.rewarded = false;
        loadAd(key);
    }

    @Override
    public boolean showAd(int key) {
        // rewardedAd is null until prepareAd or loadAd has run once, so showAd must not be called
        // first.
        if (rewardedAd.isLoaded()) {
            rewardedAd.show(activity, callback);
            Log.d(TAG, "show: admob_0_1");
            return true;
        } else {
            // An unready ad triggers a brand-new load for key that replaces the pending
            // RewardedAd, and the caller gets false.
            loadAd(key);
            Log.d(TAG, "再生失敗: admob_0_1");
            return false;
        }
    }

    @Override
    public void setRewardAmount(int key) {
        // This value, not the prepareAd key, is what the listeners receive; for example,
        // prepareAd(0) followed by setRewardAmount(3) reports 3.
        callback.index = key;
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

    public final void loadAd(int key){
        adIndex = key;
        // 広告キーによって表示する広告IDを変える
        String adUnit;
        if (useDefaultAdUnit) {
            adUnit = defaultAdUnit;
        } else {
            // A key outside the list throws IndexOutOfBoundsException; for example, key 2 with a
            // two-element list.
            adUnit = adUnits.get(adIndex);
        }
        currentAdUnit = adUnit;

        rewardedAd = new RewardedAd(activity, adUnit);
        if (!rewardedAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            rewardedAd.loadAd(adRequest, new AdmobRewardedLoadCallback(this));
        }
    }

    /**
     * 視聴終了したときの処理
     */
    @Override
    public void setFinishedListener(AdManager2.AdLoadListener listener) {
        callback.finishListener = listener;
    }

    /**
     * 広告を閉じたときの処理
     */
    @Override
    public void setClosedListener(AdManager2.AdEventListener listener) {
        callback.closeListener = listener;
    }

    /**
     * 広告をスキップしたときの処理
     */
    @Override
    public void setSkippedListener(AdManager2.AdFrameEventListener listener) {
        callback.skipListener = listener;
    }

    @Override
    public boolean isAdReady(int key) {
        // key is ignored; the answer describes only the most recently created RewardedAd.
        return rewardedAd.isLoaded();
    }

    private class RewardCallback extends RewardedAdCallback {
        /**
         * 視聴完了時のリスナー
          */
        public AdManager2.AdLoadListener finishListener;
        /**
         * 広告を閉じたときのリスナー
         */
        public AdManager2.AdEventListener closeListener;
        /**
         * スキップ時のリスナー
         */
        public AdManager2.AdFrameEventListener skipListener;

        /**
         * Set only by onUserEarnedReward and reset after every close or failed show, so each
         * showing starts unrewarded.
         */
        public boolean rewarded = false;
        public int index = 0;

        public RewardCallback(){

        }

        @Override
        public void onRewardedAdOpened() {
            //動画が開いたとき
        }

        @Override
        public void onRewardedAdClosed() {
            //動画が終了したとき
            if(rewarded){
                // The finish and close listeners run only when a reward was earned; closing before
                // that counts as a skip.
                if(finishListener != null) finishListener.onVideoAdsFinished(index);
                if(closeListener != null) closeListener.onVideoAdsClosed(index);
            } else {
                if(skipListener != null) skipListener.onSkipped(index);
            }
            rewarded = false;
            // Reloads the same key so a fresh ad is ready for the next showAd.
            loadAd(adIndex);
        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            // 報酬を獲得した
            rewarded = true;
        }

        @Override
        public void onRewardedAdFailedToShow(int i) {
            AppLog.log("admob_0_1表示失敗");
            //The reward-based video ad failed to show.
            if(skipListener != null) skipListener.onSkipped(index);
            rewarded = false;
            loadAd(adIndex);
        }
    }
}
