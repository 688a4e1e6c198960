/*
 * The app's rewarded-video manager. A subclass registers one wrapper per ad network in videoAds
 * (in the order of AdNetwork) and builds the maio, Unity, nend and AppLovin wrappers on demand.
 * init picks a main and a sub unit by network code; play shows the main unit when it is ready and
 * the sub unit otherwise. The wrappers report a finished, closed or skipped video to the
 * listeners set here, passing the index set by setBonusIndex.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

public abstract class AdManager2 {

    public static boolean testMode = false;

    /** Called when a video was watched to the end. */
    public interface AdLoadListener {
        void onVideoAdsFinished(int index);
    }

    /** Called when a video was closed. */
    public interface AdEventListener {
        void onVideoAdsClosed(int index);
    }

    /** Called when a video was skipped before the end. */
    public interface AdFrameEventListener {
        void onSkipped(int index);
    }

    /** One ad network's rewarded-video wrapper; index is the slot (AdMode code) to use. */
    public interface AdClickListener {
        void prepareAd(int index, boolean testMode);

        boolean showAd(int index);

        boolean isAdReady(int index);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityDestroyed(Activity activity);

        void setFinishedListener(AdLoadListener listener);

        void setClosedListener(AdEventListener listener);

        void setSkippedListener(AdFrameEventListener listener);

        void setRewardAmount(int amount);
    }

    public interface AdCode {
    }

    public enum AdNetwork {
        ADMOB, FACEBOOK, ADX, LORLEVIK, MAIO, UNITY, NEND, APPLOVIN
    }

    /** A wrapper chosen for one slot, as main or sub unit. */
    public static class VideoAdUnit {
        public final AdClickListener ad;
        public final int index;

        public VideoAdUnit(AdClickListener ad, int index) {
            this.ad = ad;
            this.index = index;
        }

        public void addLoadListener(AdLoadListener listener) {
            ad.setFinishedListener(listener);
        }

        public void pause(Activity activity) {
            ad.onActivityPaused(activity);
        }

        public void resume(Activity activity) {
            ad.onActivityResumed(activity);
        }

        public void destroy(Activity activity) {
            ad.onActivityDestroyed(activity);
        }
    }

    public final Activity parent;
    public final ArrayList<AdClickListener> videoAds = new ArrayList<>();
    public VideoAdUnit mainUnit;
    public VideoAdUnit subUnit;

    public AdManager2(Activity parent) {
        this.parent = parent;
    }

    public abstract AdClickListener createMaioAd(Activity parent);

    public abstract AdClickListener createUnityAd(Activity parent);

    public abstract AdClickListener createNendAd(Activity parent);

    public abstract AdClickListener createInterstitialAdManager(Activity parent);

    public abstract AdNetwork getAdNetwork(String adNetworkCode);

    /** The wrapper of a network: built on demand for maio, Unity, nend and AppLovin. */
    public AdClickListener getAd(AdNetwork network) {
        switch (network) {
            case MAIO:
                return createMaioAd(parent);
            case UNITY:
                return createUnityAd(parent);
            case NEND:
                return createNendAd(parent);
            case APPLOVIN:
                return createInterstitialAdManager(parent);
            default:
                return network.ordinal() < videoAds.size() ? videoAds.get(network.ordinal()) : null;
        }
    }

    private VideoAdUnit createUnit(String adNetworkCode, int index) {
        if (adNetworkCode == null) {
            return null;
        }
        AdClickListener ad = getAd(getAdNetwork(adNetworkCode));
        if (ad == null) {
            return null;
        }
        ad.prepareAd(index, testMode);
        return new VideoAdUnit(ad, index);
    }

    /**
     * Chooses and prepares the main and sub units for the slot of mode, an enum whose position is
     * its slot (e.g. VideoAdHelper.AdMode: DEFAULT 0, BONUS 1, MINISHINDAN 2).
     */
    public void init(String main, String sub, AdCode mode) {
        int index = ((Enum<?>) mode).ordinal();
        mainUnit = createUnit(main, index);
        subUnit = createUnit(sub, index);
        AppLog.log("[Video] init: main=" + main + " sub=" + sub + " mode=" + mode);
    }

    public boolean isAvailable() {
        return (mainUnit != null && mainUnit.ad.isAdReady(mainUnit.index))
                || (subUnit != null && subUnit.ad.isAdReady(subUnit.index));
    }

    /** Shows the main unit if it is ready, else the sub unit; false when neither showed. */
    public boolean play() {
        if (mainUnit != null && mainUnit.ad.isAdReady(mainUnit.index)) {
            return mainUnit.ad.showAd(mainUnit.index);
        }
        if (subUnit != null && subUnit.ad.isAdReady(subUnit.index)) {
            return subUnit.ad.showAd(subUnit.index);
        }
        return false;
    }

    /** The index the units report to the listeners, e.g. the bonus a video unlocks. */
    public void setBonusIndex(int index) {
        if (mainUnit != null) mainUnit.ad.setRewardAmount(index);
        if (subUnit != null) subUnit.ad.setRewardAmount(index);
    }

    public void setClosedListener(AdEventListener listener) {
        if (mainUnit != null) mainUnit.ad.setClosedListener(listener);
        if (subUnit != null) subUnit.ad.setClosedListener(listener);
    }

    public void setSkippedListener(AdFrameEventListener listener) {
        if (mainUnit != null) mainUnit.ad.setSkippedListener(listener);
        if (subUnit != null) subUnit.ad.setSkippedListener(listener);
    }

    /** Whether list holds an element at index. */
    public static boolean hasIndex(java.util.List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }
}
