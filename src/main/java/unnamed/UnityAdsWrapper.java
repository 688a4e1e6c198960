/*
 * Adapts Unity Ads to the AdManager2 click-listener contract, with placementIndex choosing an
 * entry in the placements list. prepareAd starts the SDK through a static flag shared by all
 * instances, so it must run before isAdReady or showAd. One UnityAdsListener per wrapper carries
 * the registered listeners and the index last set by setRewardAmount. Its finish callback reports
 * that index, so the index should be set before each show. A null or empty placement id falls back
 * to the SDK's default placement.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.properties.AdsProperties;
import com.unity3d.services.core.properties.SdkProperties;

import java.util.List;

public class UnityAdsWrapper implements AdManager2.AdClickListener {
    public Activity activity;
    public String gameId;
    public List<String> placements;
    public UnityAdsListener listener;

    public UnityAdsWrapper(Activity activity, String gameId, List<String> placements) {
        this.activity = activity;
        this.gameId = gameId;
        this.placements = placements;
        listener = new UnityAdsListener();
    }

    /** Unity広告ネットワークはすべての広告スポットでこれを使う */
    public static boolean initialized = false;

    /**
     * 初期化のロジックが共通している場合、全体で変数ひとつでコントロールのために使う
     */
    @Override
    public void prepareAd(int placementIndex, boolean isTestMode) {
        // Because the flag is static, only the first call across all instances passes its gameId,
        // listener and test mode to initialize; later calls do nothing.
        if (!initialized) {
            UnityAdsImplementation.initialize(activity, gameId, listener, isTestMode);
            SdkProperties.setDebugMode(isTestMode);
            initialized = true;
        }
    }


    public class UnityAdsListener implements IUnityAdsListener {
        public AdManager2.AdLoadListener finishListener;
        public AdManager2.AdEventListener closeListener;
        public AdManager2.AdFrameEventListener skippedListener;
        /**
         * Stays 0 until setRewardAmount sets it, and is read when a finish event arrives.
         */
        public int placementIndex = 0;

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // spotに関してfinishの時だけ呼ばれる
            if (finishState == UnityAds.FinishState.COMPLETED) {
                if (finishListener != null) {
                    finishListener.onVideoAdsFinished(placementIndex);
                }
                if (closeListener != null) {
                    closeListener.onVideoAdsClosed(placementIndex);
                }
            } else if (skippedListener != null) {
                skippedListener.onSkipped(placementIndex);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    /**
     * Lifecycle hooks need no work for this network.
     */
    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * 再生前に毎回広告スポットの番号を設定
     */
    @Override
    public void setRewardAmount(int placementIndex) {
        // Only the index is stored here; nothing else reads it besides the finish callback.
        listener.placementIndex = placementIndex;
    }

    @Override
    public void setFinishedListener(AdManager2.AdLoadListener listener) {
        this.listener.finishListener = listener;
    }

    @Override
    public void setClosedListener(AdManager2.AdEventListener listener) {
        this.listener.closeListener = listener;
    }

    @Override
    public void setSkippedListener(AdManager2.AdFrameEventListener listener) {
        this.listener.skippedListener = listener;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public boolean isAdReady(int placementIndex) {
        // An index that hasIndex rejects counts as not ready.
        if (!AdManager2.hasIndex(placements, placementIndex)) {
            return false;
        }

        String placementId = placements.get(placementIndex);

        // A null or empty id checks whether the default placement is ready.
        if (placementId == null || placementId.equals("")) {
            return UnityAdsImplementation.isReady();
        } else {
            return UnityAdsImplementation.isReady(placementId);
        }
    }

    @Override
    public boolean showAd(int placementIndex) {
        if (!AdManager2.hasIndex(placements, placementIndex)) {
            return false;
        }
        // Registered before each show so the events for this show reach this wrapper's listener.
        AdsProperties.setListener(listener);
        String placementId = placements.get(placementIndex);
        if (placementId == null || placementId.equals("")) {
            // Returns true only when the placement is ready and show has been called.
            if (UnityAdsImplementation.isReady()) {
                UnityAdsImplementation.show(activity);
                Log.d("VideoWrapper", "show: " + "unity");
                return true;
            }
        } else {
            if (UnityAdsImplementation.isReady(placementId)) {
                UnityAdsImplementation.show(activity, placementId);
                Log.d("VideoWrapper", "show: " + "unity");
                return true;
            }
        }
        // Reached when the index is valid but the placement is not ready.
        Log.d("debug", "fail to play:" + "unity");
        return false;
    }
}
