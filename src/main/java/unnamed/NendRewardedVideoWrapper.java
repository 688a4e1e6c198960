/*
 * Adapts nend rewarded video to the AdManager2 click-listener contract. prepareAd picks the spot
 * id and key at an index, or a fixed test pair in debug mode. loadAd builds a new video object and
 * loads it. showAd shows a loaded ad or starts another load. A single listener forwards reward and
 * close events with the stored amount, and each close loads the next ad from the same spot.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.List;

import net.nend.android.NendAdRewardItem;
import net.nend.android.NendAdRewardedListener;
import net.nend.android.NendAdRewardedVideo;
import net.nend.android.NendAdVideo;

public class NendRewardedVideoWrapper implements AdManager2.AdClickListener {

    public Activity activity;
    public NendAdRewardedVideo nendVideo;
    /**
     * Remembered from the last prepareAd so showAd and onClosed can reload the same spot.
     */
    public int spotId = 0;
    public String apiKey = "";
    public List<String> spotKeys;
    public List<Integer> spotIds;
    public VideoAdListener adListener;

    public NendRewardedVideoWrapper(Activity context, List<String> spotKeys, List<Integer> spotIds) {
        activity = context;
        this.spotKeys = spotKeys;
        this.spotIds = spotIds;
        adListener = new VideoAdListener();
    }

    @Override
    public void prepareAd(int loadAdNo, boolean debugMode) {

        // Both lists must hold the index. Otherwise nothing loads and nendVideo keeps its previous
        // value, which is still null if no load has happened yet.
        if (AdManager2.hasIndex(spotKeys, loadAdNo) && AdManager2.hasIndex(spotIds, loadAdNo)) {
            // Debug mode uses a fixed spot id and key in place of the listed ones.
            spotId = debugMode ? 802558 : spotIds.get(loadAdNo);
            apiKey = debugMode ? "a6031467bd7b03ca85a32d05d14d2ea799e49678" : spotKeys.get(loadAdNo);
            loadAd(spotId, apiKey);
        }
    }

    @Override
    public boolean showAd(int showAdNo) {
        boolean adShowed = false;

        // nendVideo is null until prepareAd has loaded once, so showAd needs that first.
        if (nendVideo.isLoaded()) {
            // The listener is attached only here, just before showing; loadAd does not set it, so
            // load events of a fresh video do not reach this listener.
            nendVideo.setAdListener(adListener);
            nendVideo.showAd(activity);
            adShowed = true;
            Log.d("VideoWrapper", "show: nend");
        } else {
            Log.d("debug", "fail to play:" + "nend");
            // Not loaded: replace the video object with a fresh load of the last spot and return
            // false, so the caller has to try again later.
            loadAd(spotId, apiKey);
        }
        return adShowed;
    }


    @Override
    public boolean isAdReady(int showAdNo) {
        return nendVideo.isLoaded();
    }

    @Override
    public void onActivityResumed(Activity context) {

    }

    @Override
    public void onActivityPaused(Activity context) {

    }

    @Override
    public void setRewardAmount(int amount) {
        // The same amount is reported to both the finished and the closed callbacks.
        adListener.rewardAmount = amount;
    }

    @Override
    public void onActivityDestroyed(Activity context) {

    }


    @Override
    public void setSkippedListener(AdManager2.AdFrameEventListener skippedListener) {
    }

    @Override
    public void setFinishedListener(AdManager2.AdLoadListener finishedListener) {
        adListener.finishedListener = finishedListener;
    }

    @Override
    public void setClosedListener(AdManager2.AdEventListener closedListener) {
        adListener.closedListener = closedListener;
    }

    public class VideoAdListener implements NendAdRewardedListener {

        public AdManager2.AdLoadListener finishedListener;
        public AdManager2.AdEventListener closedListener;
        public int rewardAmount = 0;

        @Override
        public void onShown(NendAdVideo nendAdVideo) {

        }

        @Override
        public void onStarted(NendAdVideo nendAdVideo) {

        }

        @Override
        public void onCompleted(NendAdVideo nendAdVideo) {

        }

        @Override
        public void onRewarded(NendAdVideo nendAdVideo, NendAdRewardItem rewardItem) {
            if (finishedListener != null) {
                // Finished fires on the reward itself, separately from the close.
                finishedListener.onVideoAdsFinished(rewardAmount);
            }
        }

        @Override
        public void onStopped(NendAdVideo nendAdVideo) {

        }

        @Override
        public void onClosed(NendAdVideo nendAdVideo) {

            // Closed fires on every close, rewarded or not, because this listener keeps no reward
            // flag; the next ad then loads.
            if (closedListener != null) {
                closedListener.onVideoAdsClosed(rewardAmount);
            }
            loadAd(spotId, apiKey);  //次へ
        }

        @Override
        public void onLoaded(NendAdVideo nendAdVideo) {

        }

        @Override
        public void onFailedToLoad(NendAdVideo nendAdVideo, int i) {

        }

        @Override
        public void onFailedToPlay(NendAdVideo nendAdVideo) {

        }

        @Override
        public void onAdClicked(NendAdVideo nendAdVideo) {

        }

        @Override
        public void onInformationClicked(NendAdVideo nendAdVideo) {

        }
    }

    /**
     * Each call builds a new video object that replaces the previous one, then loads it if it does
     * not already report loaded.
     */
    public final void loadAd(int spotId, String apiKey) {
        nendVideo = new NendAdRewardedVideo(activity, spotId, apiKey);
        if (!nendVideo.isLoaded()) {
            nendVideo.loadAd();
        }
    }

}
