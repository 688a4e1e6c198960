/*
 * Keeps one manager per ad unit and zone pair, and routes load, show and readiness calls to a
 * lazily created RewardedAdController. getOrCreateInstance registers the manager, refreshes its
 * weak activity reference and ensures a controller exists. load, show and isReady reuse that
 * controller until a load or play failure clears it; the next call then builds a fresh one. All
 * managers must use settings with the same hashCode unless DebugFlags.enabled is set. Load and
 * play failures from the controller are forwarded to the optional RewardListener.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;

@UiThread
public class RewardedVideoAdManager implements RewardedAdController.Listener {

    /**
     * Keyed by adUnitId, "-" and zoneId joined. It is a plain HashMap, so access is expected on
     * the UI thread, as the class annotation states.
     */
    public static final Map<String, RewardedVideoAdManager> instances = new HashMap<>();

    public interface RewardListener {
        void onFailedToLoad(final String placementName, final String oneApiRequestId,
                            final AdErrorCode errorCode);
        void onLoaded(final String placementName, final String oneApiRequestId);
        void onFailedToPlay(final String placementName, final String oneApiRequestId,
                            final AdErrorCode errorCode);
        void onStarted(final String placementName, final String oneApiRequestId);
        void onOpened(final String placementName, final String oneApiRequestId);
        void onClosed(final String placementName, final String oneApiRequestId);
        void onShouldReward(final String placementName, final String oneApiRequestId);
    }

    @Nullable
    public RewardListener listener;

    @NonNull
    public final String adUnitId;

    @NonNull
    public final String zoneId;

    @NonNull
    public final LorlevikRewardedVideoSettings settings;

    @Nullable
    public WeakReference<Activity> activityRef;

    @Nullable
    public RewardedAdController adLoader;


    @VisibleForTesting
    public RewardedVideoAdManager(@NonNull final String adUnitId, @NonNull final String zoneId, @NonNull final Activity activity,
                           @NonNull final LorlevikRewardedVideoSettings settings) {
        this.adUnitId = adUnitId;
        this.zoneId = zoneId;
        this.activityRef = new WeakReference<>(activity);
        this.settings = settings;
    }

    @NonNull
    public static RewardedVideoAdManager getInstance(@NonNull final String adUnitId,
                                                     @NonNull final String zoneId, @NonNull final Activity activity) {
        // Builds default settings with both boolean options off and every callback type enabled.
        // Because the hash check compares against the first settings seen, mixing these defaults
        // with custom settings throws.
        final Map<LorlevikRewardedVideoSettings.a, Boolean> eventCallbacks = new HashMap<>();
        for (LorlevikRewardedVideoSettings.a type : LorlevikRewardedVideoSettings.a.values()) {
            eventCallbacks.put(type, true);
        }
        return getOrCreateInstance(adUnitId, zoneId, activity, new LorlevikRewardedVideoSettings(false, false, eventCallbacks, null));
    }

    @NonNull
    public static RewardedVideoAdManager getOrCreateInstance(@NonNull final String adUnitId,
                                                             @NonNull final String zoneId, @NonNull final Activity activity, @NonNull final LorlevikRewardedVideoSettings settings) {
        // The first settings to arrive fix the expected hashCode. For example, if the first hash
        // is 42, a later call whose settings hash to 7 throws unless DebugFlags.enabled is set.
        boolean skipValidate = DebugFlags.enabled || RewardedAdController.nextId == null;
        if (!skipValidate && RewardedAdController.nextId != settings.hashCode()) {
            throw new IllegalArgumentException(String.format(Locale.ROOT,
                    "Different settings are not allowed. Expected hashCode is %d, Actual is %d.",
                    RewardedAdController.nextId, settings.hashCode()));
        }
        if (RewardedAdController.nextId == null) {
            RewardedAdController.nextId = settings.hashCode();
        }
        String instanceName = StringUtil.concatThreeStrings(adUnitId, "-", zoneId);
        RewardedVideoAdManager manager = instances.get(instanceName);
        if (manager == null) {
            manager = new RewardedVideoAdManager(adUnitId, zoneId, activity, settings);
            instances.put(instanceName, manager);
            // The user-agent setup runs only when a manager is first created, and only on API
            // levels below 17.
            if (Build.VERSION.SDK_INT < 17) {
                DeviceInfo.initWebViewUserAgent(activity);
            }
        }
        // Every call rebinds the activity, even for an existing manager; a controller is created
        // only if none exists, and is then bound to the activity as well.
        manager.activityRef = new WeakReference<>(activity);
        manager.adLoader = manager.createAdLoader(adUnitId, zoneId, activity, settings);
        manager.adLoader.setActivity(activity);
        return manager;
    }

    /**
     * Goes through createAdLoader, so a controller cleared by a failure is rebuilt with the
     * current activity.
     */
    public void load(LorlevikAdRequestTargeting lorlevikAdRequestTargeting) {
        adLoader = createAdLoader(adUnitId, zoneId, activityRef.get(), settings);
        adLoader.load(lorlevikAdRequestTargeting);
    }

    public void show() {
        adLoader = createAdLoader(adUnitId, zoneId, activityRef.get(), settings);
        adLoader.show();
    }

    public boolean isReady() {
        adLoader = createAdLoader(adUnitId, zoneId, activityRef.get(), settings);
        return adLoader.isLoaded();
    }

    /**
     * Loads again with no targeting.
     */
    public void clearRequest() {
        load(null);
    }

    /**
     * Returns the existing controller unchanged and ignores the arguments. Only when none exists
     * does it build one with application-context helpers and register this manager as its
     * listener.
     */
    public final RewardedAdController createAdLoader(final String str, final String str2, final Activity activity, final LorlevikRewardedVideoSettings settings) {
        RewardedAdController loader = this.adLoader;
        if (loader == null) {
            loader = new RewardedAdController(str, str2, settings, new DeviceInfo2(activity.getApplicationContext()), new ErrorReporter(activity.getApplicationContext()));
            loader.listener = this;
            loader.setActivity(activity);
        }
        return loader;
    }

    /**
     * Drops the controller so the next load, show or isReady starts with a new one, then reports
     * the failure if a listener is set.
     */
    public void notifyFailedToLoad(final String adUnitId, final String zoneId,
                                   final AdErrorCode errorCode) {
        adLoader = null;
        if (listener != null) {
            listener.onFailedToLoad(adUnitId, zoneId, errorCode);
        }
    }

    public void notifyFailedToPlay(final String adUnitId, final String zoneId,
                                   final AdErrorCode errorCode) {
        adLoader = null;
        if (listener != null) {
            listener.onFailedToPlay(adUnitId, zoneId, errorCode);
        }
    }
}
