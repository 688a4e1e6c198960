/*
 * AdManager2 wrapper for Google Ad Manager (AdX) rewarded video: one ad unit per slot. A finished
 * video (reward earned) reports to the finished and closed listeners, a video closed before the
 * reward to the skipped listener; both pass the reward amount and load the next ad.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.List;

public class AdxRewardedVideoWrapper implements AdManager2.AdClickListener {

    public Activity activity;
    public List<String> adUnits;
    public String currentAdUnit = "";
    public RewardedAd rewardedAd;
    public VideoAdListener adListener;

    public AdxRewardedVideoWrapper(Activity activity, List<String> adUnits) {
        this.activity = activity;
        this.adUnits = adUnits;
        adListener = new VideoAdListener();
    }

    @Override
    public void prepareAd(int index, boolean testMode) {
        if (index >= 0 && index < adUnits.size()) {
            loadAd(adUnits.get(index));
        }
    }

    @Override
    public boolean showAd(int index) {
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            adListener.rewarded = false;
            rewardedAd.show(activity, adListener);
            Log.d("VideoWrapper", "show: adx");
            return true;
        }
        Log.d("debug", "fail to play:" + "adx");
        if (currentAdUnit.length() > 0) {
            loadAd(currentAdUnit);
        }
        return false;
    }

    @Override
    public boolean isAdReady(int index) {
        return rewardedAd != null && rewardedAd.isLoaded();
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
    public void setFinishedListener(AdManager2.AdLoadListener listener) {
        adListener.finishedListener = listener;
    }

    @Override
    public void setClosedListener(AdManager2.AdEventListener listener) {
        adListener.closedListener = listener;
    }

    @Override
    public void setSkippedListener(AdManager2.AdFrameEventListener listener) {
        adListener.skippedListener = listener;
    }

    @Override
    public void setRewardAmount(int amount) {
        adListener.rewardAmount = amount;
    }

    public final void loadAd(String adUnit) {
        currentAdUnit = adUnit;
        rewardedAd = new RewardedAd(activity, adUnit);
        rewardedAd.loadAd(new PublisherAdRequest.Builder().build(), new LoadCallback());
    }

    public class LoadCallback extends RewardedAdLoadCallback {
        @Override
        public void onRewardedAdLoaded() {
            AppLog.log("adxロード成功");
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            AppLog.log("adxロード失敗: " + errorCode + " zoneId=" + currentAdUnit);
        }
    }

    public class VideoAdListener extends RewardedAdCallback {
        public AdManager2.AdLoadListener finishedListener;
        public AdManager2.AdEventListener closedListener;
        public AdManager2.AdFrameEventListener skippedListener;
        public int rewardAmount = 0;
        public boolean rewarded = false;

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            rewarded = true;
        }

        @Override
        public void onRewardedAdClosed() {
            if (rewarded) {
                if (finishedListener != null) finishedListener.onVideoAdsFinished(rewardAmount);
                if (closedListener != null) closedListener.onVideoAdsClosed(rewardAmount);
            } else if (skippedListener != null) {
                skippedListener.onSkipped(rewardAmount);
            }
            rewarded = false;
            loadAd(currentAdUnit);
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            AppLog.log("adx表示失敗: " + errorCode);
        }
    }
}
