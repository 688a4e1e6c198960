/*
 * Wraps one RewardedVideoAd from the Audience Network SDK behind the AdManager2 ad interface.
 * prepareAd records the index and placement choice, initialises the SDK and loads. Each load
 * destroys the previous ad and creates a new one for either a resource-based HD placement or the
 * id at requestIndex in placementIds. The inner listener forwards completion and closing with the
 * stored reward value, and closing starts a fresh load with the saved settings. showAd shows only
 * a loaded, valid ad and reloads an invalidated one.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.lastprojects111.bstest.R;

import java.util.List;

/**
 * Rewarded video ad object wrapper.
 */
public class RewardedVideoWrapper2 implements AdManager2.AdClickListener {

    public Activity activity;
    public String placement;
    /**
     * Indexed by requestIndex when the HD placement is off. An index outside the list throws.
     */
    public List<String> placementIds;
    public VideoAdListener listener;
    public RewardedVideoAd rewardedAd;
    /**
     * Both values are saved by prepareAd and reused by the reload after closing. showAd passes its
     * own index to its reload without storing it.
     */
    public boolean useHdPlacement = false;
    public int requestIndex = 0;

    public RewardedVideoWrapper2(Activity activity, List<String> placementIds) {
        this.activity = activity;
        this.placement = placement;
        this.placementIds = placementIds;
        listener = new VideoAdListener();
    }

    @Override
    public void prepareAd(int requestIndex, boolean useHdPlacement) {
        this.useHdPlacement = useHdPlacement;
        this.requestIndex = requestIndex;
        AudienceNetworkAds.initialize(activity.getApplicationContext());
        loadAd(requestIndex, useHdPlacement);
    }

    public final void loadAd(int requestIndex, boolean useHighQuality) {
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }

        if (useHighQuality) {
            rewardedAd = new RewardedVideoAd(activity.getApplicationContext(), "VID_HD_16_9_15S_LINK#"
                    + activity.getString(R.string.facebook_audience_network_reward_placement_id));
        } else {
            // The requestIndex argument matters only on this branch. The HD placement ignores it.
            rewardedAd = new RewardedVideoAd(activity.getApplicationContext(), placementIds.get(requestIndex));
        }

        rewardedAd.setAdListener(listener);

        if(useHighQuality) {
            // Set the test mode so we can get test ads
            AdInternalSettings.addTestDevice(
                    activity.getString(R.string.facebook_audience_network_test_device));
        }

        if (rewardedAd != null) {
            rewardedAd.loadAd();
        }

    }

    @Override
    public void setRewardAmount(int rewardValue) {
        listener.rewardValue = rewardValue;
    }

    @Override
    public void setFinishedListener(AdManager2.AdLoadListener listener) {

        this.listener.finishListener = listener;
    }

    @Override
    public void setClosedListener(AdManager2.AdEventListener listener) {
        this.listener.closeListener = listener;
    }

    /**
     * Skip events are not reported by this wrapper, and the given listener is not kept.
     */
    @Override
    public void setSkippedListener(AdManager2.AdFrameEventListener listener) {
    }

    /**
     * Ignores requestIndex and reports on the current ad. rewardedAd is null before the first load
     * and after onActivityDestroyed.
     */
    @Override
    public boolean isAdReady(int requestIndex) {
        return rewardedAd.isAdLoaded();
    }

    @Override
    public void onActivityResumed(Activity activity) {}


    @Override
    public boolean showAd(int requestIndex) {

        if (rewardedAd.isAdLoaded() && !rewardedAd.isAdInvalidated()) {
            Log.d("VideoWrapper", "show: facebook");
            return rewardedAd.show();
        } else {
            if ( rewardedAd.isAdInvalidated()) {
                loadAd(requestIndex, useHdPlacement);
            }
        }
        return false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    /**
     * One instance serves every ad, because loadAd attaches it to each new one, so the callbacks
     * and rewardValue persist across reloads.
     */
    private class VideoAdListener implements RewardedVideoAdListener {
        public int rewardValue = 0;
        public AdManager2.AdEventListener closeListener;
        public AdManager2.AdLoadListener finishListener;

        /**
         * Load errors, loads, clicks and impressions are not forwarded.
         */
        @Override
        public void onError(Ad ad, AdError error) {
        }
        @Override
        public void onAdLoaded(Ad ad) {
        }
        @Override
        public void onAdClicked(Ad ad) {
        }
        @Override
        public void onLoggingImpression(Ad ad) {
        }
        @Override
        public void onRewardedVideoCompleted() {
            // the video has been played to the end
            if (finishListener != null) {
                finishListener.onVideoAdsFinished(rewardValue);
            }
        }
        @Override
        public void onRewardedVideoClosed() {
            // The close callback runs before the reload starts.
            if (closeListener != null) {
                closeListener.onVideoAdsClosed(rewardValue);
            }
            // load the next ad right away
            loadAd(requestIndex, useHdPlacement);
        }
    }
}
