/*
 * Coordinates one shared maio SDK session for all rewarded-video zones. getInstance lazily builds
 * the manager with an IDependency that forwards to the static MaioAds API, and adapters register
 * one listener per zone id through addListener. The first load with a usable media id only
 * initializes the SDK, passing the shared MaioAdsListener. Later loads check canShow for that
 * zone. The SDK calls MaioAdsListener, which looks up the zone's listener in the shared map and
 * forwards each event. Failures remove the zone's entry, so the zone gets no further events until
 * addListener is called again.
 */
package jp.lorlevik.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public class LorlevikRewardedVideoMaioManager {

    /**
     * Public and writable so tests can install their own manager; getInstance builds a new one
     * only while this is null.
     */
    @VisibleForTesting
    public static LorlevikRewardedVideoMaioManager sInstance;
    @NonNull
    public final IDependency deps;
    /**
     * The single listener handed to the SDK at init; it keeps no state of its own and reads the
     * listener map on each callback.
     */
    public final MaioAdsListener mMaioListener = new MaioAdsListener();
    /**
     * Maps zone id to that zone's adapter listener. put replaces an earlier listener for the same
     * zone, and failure paths remove the entry.
     */
    public Map<String, LorlevikRewardedVideoMaio.MaioAdsListenerExtend> mMaioAdsListenerExtends = new HashMap<>();
    /**
     * Only ever goes from false to true and is set before init runs, so the SDK is initialized at
     * most once per manager even if initialization later fails.
     */
    public Boolean mIsInitialized = false;

    @VisibleForTesting
    public LorlevikRewardedVideoMaioManager(@NonNull final IDependency deps) {
        this.deps = deps;
    }

    @NonNull
    public static LorlevikRewardedVideoMaioManager getInstance() {
        if (sInstance == null) {
            sInstance = new LorlevikRewardedVideoMaioManager(new IDependency() {
                @Override
                public void setAdTestMode(boolean testMode) {
                    MaioAds.a.k = testMode;
                }

                @Override
                public String getSdkVersion() {
                    return MaioAds.getSdkVersion();
                }

                @Override
                public void init(Activity activity, String mediaId, MaioAdsListenerInterface listener) {
                    MaioAds.init(activity, mediaId, listener);
                }

                @Override
                public void show(String zoneId) {
                    MaioAds.show(zoneId);
                }

                @Override
                public boolean canShow(String zoneId) {
                    return MaioAds.canShow(zoneId);
                }
            });
        }
        return sInstance;
    }

    /**
     * The first valid call only starts SDK initialization and reports nothing directly; readiness
     * then arrives through onChangedCanShow. Later calls answer at once from canShow.
     */
    public void load(String mediaId, String zoneId, Boolean testMode, Activity activity) {
        // A null or empty media id notifies every registered listener, not just this zone's, with
        // INVALID_ARGUMENT and the given zoneId; no entries are removed.
        if (mediaId == null || mediaId.isEmpty()) {
            for (Map.Entry<String, LorlevikRewardedVideoMaio.MaioAdsListenerExtend> data : mMaioAdsListenerExtends.entrySet()) {
                data.getValue().onFailed(LorlevikRewardedVideoMaio.FailNotificationReasonExtend.INVALID_ARGUMENT, zoneId);
            }
        } else {
            if (!mIsInitialized) {
                mIsInitialized = true;
                deps.setAdTestMode(testMode);
                deps.init(activity, mediaId, mMaioListener);
            } else {
                // A zone with no registered listener is ignored silently on repeat loads.
                LorlevikRewardedVideoMaio.MaioAdsListenerExtend listener = mMaioAdsListenerExtends.get(zoneId);
                if (listener == null) {
                    return;
                }
                if (deps.canShow(zoneId)) {
                    listener.onChangedCanShow(zoneId, true);
                } else {
                    // The zone is dropped after NOT_LOADED, so a later load for it returns early
                    // until addListener is called again.
                    listener.onFailed(LorlevikRewardedVideoMaio.FailNotificationReasonExtend.NOT_LOADED, zoneId);
                    mMaioAdsListenerExtends.remove(zoneId);
                }
            }
        }

    }

    public String getSdkVersion() {
        return deps.getSdkVersion();
    }

    public void addListener(String zoneId, LorlevikRewardedVideoMaio.MaioAdsListenerExtend listener) {
        mMaioAdsListenerExtends.put(zoneId, listener);
    }

    /**
     * A zone that cannot show gets VIDEO as its failure reason and is unregistered. If it has no
     * listener, nothing happens.
     */
    public void show(String zoneId) {
        if (deps.canShow(zoneId)) {
            deps.show(zoneId);
        } else {
            if (mMaioAdsListenerExtends.get(zoneId) != null) {
                mMaioAdsListenerExtends.get(zoneId).onFailed(LorlevikRewardedVideoMaio.FailNotificationReasonExtend.VIDEO, zoneId);
                mMaioAdsListenerExtends.remove(zoneId);
            }
        }
    }

    /**
     * Callback set that mirrors the maio listener events, with the zone id attached and the
     * failure reason carried as the extended enum.
     */
    public interface MaioManagerListener {

        void onChangedCanShow(String zoneId, boolean isCache);

        void onOpenAd(String zoneId);

        void onClickedAd(String zoneId);

        void onStartedAd(String zoneId);

        void onFinishedAd(int i, boolean b, int i1, String zoneId);

        void onFailed(LorlevikRewardedVideoMaio.FailNotificationReasonExtend reason, String zoneId);

        void onClosedAd(String zoneId);
    }

    /**
     * The SDK operations the manager needs, gathered here so a test double can replace MaioAds.
     */
    interface IDependency {

        void setAdTestMode(boolean testMode);

        String getSdkVersion();

        void init(Activity activity, String mediaId, jp.maio.sdk.android.MaioAdsListenerInterface listener);

        void show(String zoneId);

        boolean canShow(String zoneId);
    }

    class MaioAdsListener implements MaioAdsListenerInterface {

        public MaioAdsListener() {
        }

        /**
         * Left empty: readiness is reported per zone through onChangedCanShow instead.
         */
        @Override
        public void onInitialized() {
        }

        @Override
        public void onChangedCanShow(String zoneId, boolean isCache) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listener = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listener != null) {
                listener.onChangedCanShow(zoneId, isCache);
            }
        }

        @Override
        public void onOpenAd(String zoneId) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listener = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listener != null) {
                listener.onOpenAd(zoneId);
            }
        }

        @Override
        public void onClickedAd(String zoneId) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listener = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listener != null) {
                listener.onClickedAd(zoneId);
            }
        }

        @Override
        public void onStartedAd(String zoneId) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listener = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listener != null) {
                listener.onStartedAd(zoneId);
            }
        }

        @Override
        public void onFinishedAd(int i, boolean b, int i1, String zoneId) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listener = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listener != null) {
                listener.onFinishedAd(i, b, i1, zoneId);
            }
        }

        @Override
        public void onFailed(FailNotificationReason reason, String zoneId) {
            // The maio reason is converted by constant name through valueOf, which throws
            // IllegalArgumentException when FailNotificationReasonExtend has no constant of that
            // name.
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listener = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listener != null) {
                listener.onFailed(LorlevikRewardedVideoMaio.FailNotificationReasonExtend.valueOf(reason.toString()), zoneId);
                mMaioAdsListenerExtends.remove(zoneId);
            }
        }

        @Override
        public void onClosedAd(String zoneId) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listener = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listener != null) {
                listener.onClosedAd(zoneId);
            }
        }
    }
}
