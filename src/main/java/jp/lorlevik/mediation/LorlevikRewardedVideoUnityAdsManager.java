/*
 * A singleton that loads and shows Unity Ads placements and sends the SDK's callbacks to one
 * listener per placement id. Callers register with addListener before load or show. The first load
 * initializes the SDK with one shared SDK listener, and that listener later forwards events by
 * placement id. Any later load reports readiness at once. A finish or error event removes the
 * placement's listener, so each registration gets at most one final outcome, and the caller must
 * call addListener again before retrying.
 */
package jp.lorlevik.mediation;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;

import java.util.HashMap;
import java.util.Map;

import jp.lorlevik.mediation.LorlevikRewardedVideoUnityAds.UnityAdsErrorExtend;
import jp.lorlevik.mediation.LorlevikRewardedVideoUnityAds.UnityAdsListenerExtend;

import unnamed.SdkConfig;

public class LorlevikRewardedVideoUnityAdsManager {

    /**
     * Created eagerly. The nested SDK listener reaches the listener map and the current placement
     * only through getInstance.
     */
    public static final LorlevikRewardedVideoUnityAdsManager sInstance =
            new LorlevikRewardedVideoUnityAdsManager();

    public static LorlevikRewardedVideoUnityAdsManager getInstance() {
        return sInstance;
    }

    /**
     * This single instance is the one passed to initialize, so every SDK event for every placement
     * arrives here first.
     */
    public final UnityAdsListener mUnityAdsListener = new UnityAdsListener();
    /**
     * Keyed by placement id, so a second addListener for the same id replaces the first listener.
     * Entries are removed after a finish, after an error routed to that placement, or after a
     * failed load or show.
     */
    public final Map<String, UnityAdsListenerExtend> mLorlevikUnityAdsListeners =
            new HashMap<>();
    /**
     * Set only by show, just before the SDK show call. The SDK error callback carries no placement
     * id, so onUnityAdsError uses this value to pick the listener. While it is still null, an
     * error goes to every registered listener.
     */
    public String mCurrentPlacementId;

    public void addListener(String placementId, UnityAdsListenerExtend listener) {
        this.mLorlevikUnityAdsListeners.put(placementId, listener);
    }

    public String getSdkVersion() {
        return SdkProperties.getVersionName();
    }

    /**
     * UnityAdsに広告をロードする
     *
     * @param gameId      ゲームID
     * @param placementId プレースメントID
     * @param testMode    テストモード
     * @param debugMode   デバッグモード
     * @param activity    Activity
     */
    public void load(String gameId, String placementId, Boolean testMode, Boolean debugMode, Activity activity) {
        // An empty or null game id is reported to every registered listener, not only to
        // placementId's. No listener is removed here.
        if (gameId == null || gameId.isEmpty()) {
            for (Map.Entry<String, UnityAdsListenerExtend> entry : mLorlevikUnityAdsListeners.entrySet()) {
                entry.getValue().onUnityAdsError(UnityAdsErrorExtend.INVALID_ARGUMENT, "game id is invalid");
            }
            return;
        }

        // On the first call, readiness is not reported here; it arrives later through the SDK
        // listener. testMode and debugMode take effect only on this first call, and later calls
        // ignore them.
        if (!UnityAdsImplementation.initialized) {
            SdkProperties.setDebugMode(debugMode);

            // The metadata is committed before initialize so the SDK receives the mediation name
            // and version along with initialization.
            MediationMetaData mediationData = new MediationMetaData(activity);
            mediationData.setName("lorlevik");
            mediationData.setVersion(SdkConfig.getVersion());
            mediationData.commit();

            UnityAdsImplementation.initialize(activity, gameId, mUnityAdsListener, testMode);

        } else {
            // already initialized
            UnityAdsListenerExtend listener = mLorlevikUnityAdsListeners.get(placementId);
            // With no listener for this placement there is nobody to tell, so the readiness check
            // is skipped.
            if (listener == null) {
                return;
            }

            // For example, if the placement is not ready, the listener gets NOT_LOADED and is then
            // dropped. A retry therefore needs another addListener call first.
            if (UnityAdsImplementation.isReady(placementId)) {
                listener.onUnityAdsReady(placementId);
            } else {
                listener.onUnityAdsError(UnityAdsErrorExtend.NOT_LOADED, "load failed");
                mLorlevikUnityAdsListeners.remove(placementId);
            }
        }
    }

    public void show(String placementId, Activity activity) {
        // When the placement is ready, the outcome arrives later through the start, finish or
        // error callbacks. When it is not ready, only a registered listener hears SHOW_ERROR, and
        // that listener is removed.
        if(UnityAdsImplementation.isReady(placementId)) {
            mCurrentPlacementId = placementId;
            UnityAdsImplementation.show(activity, placementId);
        } else {
            if(mLorlevikUnityAdsListeners.get(placementId) != null) {
                mLorlevikUnityAdsListeners.get(placementId).onUnityAdsError(UnityAdsErrorExtend.SHOW_ERROR, "not ready");
                mLorlevikUnityAdsListeners.remove(placementId);
            }
        }
    }

    /**
     * Turns each SDK event into a call on the listener for the event's placement id. Events for
     * placements with no listener are dropped.
     */
    static class UnityAdsListener implements IUnityAdsExtendedListener {

        public UnityAdsListener() {
        }

        @Override
        public void onUnityAdsClick(String placementId) {
            UnityAdsListenerExtend listener =
                    LorlevikRewardedVideoUnityAdsManager.getInstance().mLorlevikUnityAdsListeners.get(placementId);
            if (listener != null) {
                listener.onUnityAdsClick(placementId);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            String placementId = LorlevikRewardedVideoUnityAdsManager.getInstance().mCurrentPlacementId;
            Map<String, UnityAdsListenerExtend> listeners =
                    LorlevikRewardedVideoUnityAdsManager.getInstance().mLorlevikUnityAdsListeners;
            // Maps the SDK error to the extended enum by constant name, so each SDK error name
            // needs a constant of the same name in UnityAdsErrorExtend.
            UnityAdsErrorExtend errorExtend = UnityAdsErrorExtend.valueOf(error.toString());
            // The map is copied and cleared before anyone is notified. A listener that calls
            // addListener from inside its callback therefore writes into the emptied map, which
            // does not disturb the loop, and that new registration survives.
            if (placementId == null) {
                Map<String, UnityAdsListenerExtend> pending = new HashMap<>(listeners);
                listeners.clear();
                for (UnityAdsListenerExtend pendingListener : pending.values()) {
                    pendingListener.onUnityAdsError(errorExtend, message);
                }
                return;
            }
            UnityAdsListenerExtend listener = listeners.get(placementId);
            if (listener == null) return;
            listener.onUnityAdsError(errorExtend, message);
            listeners.remove(placementId);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            UnityAdsListenerExtend listener =
                    LorlevikRewardedVideoUnityAdsManager.getInstance().mLorlevikUnityAdsListeners.get(placementId);
            if(listener != null) {
                listener.onUnityAdsFinish(placementId, result);
                LorlevikRewardedVideoUnityAdsManager.getInstance().mLorlevikUnityAdsListeners.remove(placementId);
            }
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
            UnityAdsListenerExtend listener =
                    LorlevikRewardedVideoUnityAdsManager.getInstance().mLorlevikUnityAdsListeners.get(placementId);
            // Only NO_FILL is forwarded, as an error, and the listener is kept. Readiness comes
            // through onUnityAdsReady instead.
            if(listener == null) return;
            // ready は使用しない
            if(newState == UnityAds.PlacementState.NO_FILL) {
                listener.onUnityAdsError(UnityAdsErrorExtend.NO_FILL, "no fill");
            }
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            UnityAdsListenerExtend listener =
                    LorlevikRewardedVideoUnityAdsManager.getInstance().mLorlevikUnityAdsListeners.get(placementId);
            if (listener != null) {
                listener.onUnityAdsReady(placementId);
            }
        }

        /**
         * Start is not a final event, so the listener stays registered for the finish event that
         * follows.
         */
        @Override
        public void onUnityAdsStart(String placementId) {
            UnityAdsListenerExtend listener =
                    LorlevikRewardedVideoUnityAdsManager.getInstance().mLorlevikUnityAdsListeners.get(placementId);
            if (listener != null) {
                listener.onUnityAdsStart(placementId);
            }
        }
    }

    /**
     * Declares the same five callbacks that the SDK listener forwards.
     */
    public interface UnityAdsManagerListener {
        void onUnityAdsStart(String placementId);

        void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

        void onUnityAdsError(UnityAdsErrorExtend error, String message);

        void onUnityAdsClick(String placementId);

        void onUnityAdsReady(String placementId);
    }
}
