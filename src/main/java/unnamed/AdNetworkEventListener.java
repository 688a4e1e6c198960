/*
 * Wraps one rewarded-video network adapter, created by reflection from a class name in config, and
 * filters its callbacks by a PlayState before passing them to a RewardedAdController. Load results
 * are accepted only in LOADING, moving to LOADED or back to NOT_LOADED; play events are accepted
 * only in PLAY. For networks in supportedNetworks, any load result removes the pending
 * timeoutTask, and the task itself fails a still-loading attempt with CONNECTION_TIMEOUT. All
 * forwarding casts listener to RewardedAdController.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;

public class AdNetworkEventListener implements RewardedVideoAdNetwork.AdNetworkListener {
    /**
     * Class names whose pending timeoutTask is cancelled on load results; compared against
     * config.className.
     */
    public static final Collection<String> supportedNetworks;
    public final RewardedVideoAdNetwork adapter;
    public final AdNetworkConfig config;
    public final Listener listener;
    /**
     * Starts NOT_LOADED; the static accessors below let TimeoutTask read and write it.
     */
    public PlayState state;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so construction must
     * happen on a thread that has one.
     */
    public final Handler handler = new Handler();
    public TimeoutTask timeoutTask;

    static {
        supportedNetworks = Collections.unmodifiableList(Arrays.asList(LorlevikRewardedVideoSettings.a.MAIO.j, LorlevikRewardedVideoSettings.a.UNITY_ADS.j, LorlevikRewardedVideoSettings.a.AD_CORSA.j));
    }

    public AdNetworkEventListener(AdNetworkConfig adNetworkConfig,
                                  Activity activity,
                                  Boolean var3,
                                  Boolean var4,
                                  Listener adNetworkEventListener,
                                  LorlevikAdRequestTargeting targeting)
            throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {

        this.state = PlayState.NOT_LOADED;
        // Resolves the adapter class by appending config.className to the jp.lorlevik.mediation
        // package; an unknown name throws ClassNotFoundException.
        Class adapterClass = Class.forName("jp.lorlevik.mediation." + adNetworkConfig.className);

        // The class must be a RewardedVideoAdNetwork subclass, or asSubclass throws
        // ClassCastException, and must have exactly this public six-argument constructor, or
        // NoSuchMethodException is thrown.
        this.adapter = (RewardedVideoAdNetwork)adapterClass.asSubclass(RewardedVideoAdNetwork.class).getConstructor(Map.class, Activity.class, Boolean.class, Boolean.class, RewardedVideoAdNetwork.AdNetworkListener.class, LorlevikAdRequestTargeting.class).newInstance(adNetworkConfig.getExtras(), activity, var3, var4, this, targeting);

        this.config = adNetworkConfig;
        this.listener = adNetworkEventListener;
    }

    /**
     * Static accessors give the inner TimeoutTask access to state and listener.
     */
    public static PlayState getState(AdNetworkEventListener eventListener) {
        return eventListener.state;
    }

    public static Listener getListener(AdNetworkEventListener eventListener) {
        return eventListener.listener;
    }

    public static PlayState setState(AdNetworkEventListener eventListener, PlayState state) {
        eventListener.state = state;
        return state;
    }

    @UiThread
    public void onLoadFailed(RewardedVideoAdNetwork unused, AdErrorCode errorCode, @Nullable String message) {
        if (this.isSupported()) {
            this.handler.removeCallbacks(this.timeoutTask);
        }

        // A failure arriving outside LOADING, such as after the timeout already fired, is dropped.
        if (this.state == PlayState.LOADING) {
            this.state = PlayState.NOT_LOADED;
            ((RewardedAdController) this.listener).onLoadFailed(this, errorCode, message);
        }

    }

    @UiThread
    public void onAdLoaded(RewardedVideoAdNetwork unused) {
        if (this.isSupported()) {
            this.handler.removeCallbacks(this.timeoutTask);
        }

        // LOADED is reached only from LOADING, so a load that already timed out stays NOT_LOADED
        // even if the network succeeds later.
        if (this.state == PlayState.LOADING) {
            this.state = PlayState.LOADED;
            ((RewardedAdController) this.listener).onAdLoaded(this);
        }

    }

    @UiThread
    public void onPlayStarted(RewardedVideoAdNetwork unused) {
        if (this.state == PlayState.PLAY) {
            ((RewardedAdController) this.listener).onPlayStarted(this);
        }

    }

    @UiThread
    public void onOpened(RewardedVideoAdNetwork unused) {
        if (this.state == PlayState.PLAY) {
            RewardedAdController rewardedAdController = (RewardedAdController) this.listener;
            // Opening is reported only if the controller is LOADED, this wrapper is the adapter at
            // its currentIndex, and its listener is set; that listener is cast to
            // RewardedVideoAdManager, whose RewardListener gets the group and unit ids.
            if (rewardedAdController.state == RewardedAdController.State.LOADED && this == rewardedAdController.adapters.get(rewardedAdController.currentIndex) && rewardedAdController.listener != null) {
                String groupId = rewardedAdController.groupId;
                String unitId = rewardedAdController.unitId;
                RewardedVideoAdManager.RewardListener rewardListener = ((RewardedVideoAdManager)rewardedAdController.listener).listener;
                if (rewardListener != null) {
                    rewardListener.onOpened(groupId, unitId);
                }
            }

        }
    }

    /**
     * Unlike the other play events, rewards are forwarded in any state.
     */
    @UiThread
    public void onRewardEarned(RewardedVideoAdNetwork unused) {
        ((RewardedAdController) this.listener).onRewardEarned(this);
    }

    @UiThread
    public void onAdClicked(RewardedVideoAdNetwork unused) {
        if (this.state == PlayState.PLAY) {
            ((RewardedAdController) this.listener).onAdClicked(this);
        }

    }

    @UiThread
    public void onPlayFailed(RewardedVideoAdNetwork unused, AdErrorCode var2, String message) {
        if (this.state == PlayState.PLAY) {
            ((RewardedAdController) this.listener).onPlayFailed(this, var2, message);
        }

    }

    @UiThread
    public void onPlayClosed(RewardedVideoAdNetwork unused) {
        if (this.state == PlayState.PLAY) {
            ((RewardedAdController) this.listener).onPlayClosed(this);
        }

    }

    public final Boolean isSupported() {
        return supportedNetworks.contains(this.config.className);
    }

    public interface Listener {
        void onAdLoaded(AdNetworkEventListener listener);
        void onLoadFailed(AdNetworkEventListener listener, AdErrorCode errorCode, String errorMessage);
        void onPlayStarted(AdNetworkEventListener listener);
        void onPlayFailed(AdNetworkEventListener listener, AdErrorCode errorCode, String errorMessage);
        void onPlayClosed(AdNetworkEventListener listener);
        void onAdClicked(AdNetworkEventListener listener);
        void onRewardEarned(AdNetworkEventListener listener);
    }

    class TimeoutTask implements Runnable {
        public TimeoutTask() {
        }

        @Override
        public void run() {
            // Acts only while still LOADING, so it does nothing once a load result has arrived; it
            // then reports CONNECTION_TIMEOUT with the LORLEVIK_TIMEOUT reason name as the message.
            if (AdNetworkEventListener.getState(AdNetworkEventListener.this) == AdNetworkEventListener.PlayState.LOADING) {
                AdNetworkEventListener.setState(AdNetworkEventListener.this, AdNetworkEventListener.PlayState.NOT_LOADED);
                AdNetworkEventListener.Listener listener = AdNetworkEventListener.getListener(AdNetworkEventListener.this);
                AdNetworkEventListener adNetworkEventListener = AdNetworkEventListener.this;
                AdErrorCode adErrorCode = AdErrorCode.CONNECTION_TIMEOUT;
                String message = AdNetworkEventListener.Reason.LORLEVIK_TIMEOUT.toString();
                ((RewardedAdController) listener).onLoadFailed(adNetworkEventListener, adErrorCode, message);
            }

        }
    }

    enum Reason {
        LORLEVIK_TIMEOUT;

        private Reason() {
        }
    }

    public enum PlayState {
        NOT_LOADED,
        LOADING,
        LOADED,
        PLAY;

        private PlayState() {
        }
    }
}
