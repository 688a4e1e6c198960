/*
 * AdManager2 wrapper for maio rewarded video: one zone per slot, where a null or empty zone means
 * the media's default zone. maio is initialised once per wrapper; a video watched to the end
 * reports to the finished listener, a skipped one to the skipped listener, and closing it to the
 * closed listener, each with the reward amount.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.List;

import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public class MaioRewardedVideoWrapper implements AdManager2.AdClickListener {

    public Activity activity;
    public String mediaId;
    public List<String> zoneIds;
    public boolean initialized = false;
    public VideoAdListener adListener;

    public MaioRewardedVideoWrapper(Activity activity, String mediaId, List<String> zoneIds) {
        this.activity = activity;
        this.mediaId = mediaId;
        this.zoneIds = zoneIds;
        adListener = new VideoAdListener();
    }

    public final String getZone(int index) {
        return (index >= 0 && index < zoneIds.size()) ? zoneIds.get(index) : null;
    }

    @Override
    public void prepareAd(int index, boolean testMode) {
        if (!initialized) {
            initialized = true;
            MaioAds.init(activity, mediaId, adListener);
        }
    }

    @Override
    public boolean showAd(int index) {
        String zone = getZone(index);
        if (!isAdReady(index)) {
            Log.d("debug", "fail to play:" + "maio");
            return false;
        }
        if (zone == null || zone.equals("")) {
            MaioAds.show();
        } else {
            MaioAds.show(zone);
        }
        Log.d("VideoWrapper", "show: maio");
        return true;
    }

    @Override
    public boolean isAdReady(int index) {
        String zone = getZone(index);
        return (zone == null || zone.equals("")) ? MaioAds.canShow() : MaioAds.canShow(zone);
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

    public class VideoAdListener implements MaioAdsListenerInterface {
        public AdManager2.AdLoadListener finishedListener;
        public AdManager2.AdEventListener closedListener;
        public AdManager2.AdFrameEventListener skippedListener;
        public int rewardAmount = 0;

        @Override
        public void onInitialized() {
            AppLog.log("maio initialized");
        }

        @Override
        public void onChangedCanShow(String zoneId, boolean newValue) {
        }

        @Override
        public void onOpenAd(String zoneId) {
        }

        @Override
        public void onStartedAd(String zoneId) {
        }

        @Override
        public void onFinishedAd(int playTime, boolean skipped, int duration, String zoneId) {
            if (skipped) {
                if (skippedListener != null) skippedListener.onSkipped(rewardAmount);
            } else if (finishedListener != null) {
                finishedListener.onVideoAdsFinished(rewardAmount);
            }
        }

        @Override
        public void onClickedAd(String zoneId) {
        }

        @Override
        public void onClosedAd(String zoneId) {
            if (closedListener != null) closedListener.onVideoAdsClosed(rewardAmount);
        }

        @Override
        public void onFailed(FailNotificationReason reason, String zoneId) {
            AppLog.log("maio failed: " + reason + " zoneId=" + zoneId);
        }
    }
}
