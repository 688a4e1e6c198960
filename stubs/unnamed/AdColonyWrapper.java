/*
 * Stand-in for the AdColony SDK's public entry point, which no registry serves. configure keeps
 * the app id, zones and options and starts the controller (Delegate: message handlers and module
 * web view); a second configure with another app id fails. A request goes through the SDK's zone
 * task (ZoneFetchTask) on the main thread; with no AdColony ad server, one for a configured zone
 * fills, while a test turns fill on, with an ad whose empty video plays through (AdInfo,
 * ZoneFetcher); any other request is not filled. A request before configure, or after disable, fails.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class AdColonyWrapper {
    public static boolean fill;
    private static AppOptions appOptions = new AppOptions();
    private static List<String> zones;
    private static AdRewardListener rewardListener;

    public static String getVersion() {
        return "stand-in";
    }

    public static synchronized boolean configure(Activity activity, AppOptions options, String appId, String[] allZoneIds) {
        Object configured = appOptions.options.opt("app_id");
        if (configured != null && !configured.equals(appId)) {
            return false;
        }
        options.put("app_id", appId);
        appOptions = options;
        zones = Arrays.asList(allZoneIds);
        Delegate.instance.start(activity);
        return true;
    }

    public static AppOptions getAppOptions() {
        return appOptions;
    }

    public static AdRewardListener getRewardListener() {
        return rewardListener;
    }

    public static boolean setRewardListener(AdRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static synchronized boolean requestAd(final String zoneId, final AdEventListener listener, AdResultData options) {
        if (zones == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new ZoneFetchTask(listener, zoneId, options));
        return true;
    }

    static synchronized boolean hasZone(String zoneId) {
        return fill && zones != null && zones.contains(zoneId);
    }

    /** Starts the SDK again with the options it was configured with (app id) and its zones. */
    public static synchronized void start(Activity activity, AppOptions options) {
        if (zones != null) {
            configure(activity, options, options.options.optString("app_id"), zones.toArray(new String[0]));
        }
    }

    /** Starts the controller if it isn't running and there is an activity to start it on. */
    public static void prepare() {
        if (!ColorUtils.isEnabled() && ColorUtils.hasContext()) {
            Delegate.instance.start(Delegate.instance.activity);
        }
    }

    /** The SDK can't work on this device: it takes no more requests until configured again. */
    public static synchronized void disable() {
        zones = null;
    }
}
