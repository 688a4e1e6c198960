/*
 * Stand-in for the AdColony SDK's public entry point, which no registry serves. configure keeps
 * the app id, zones and options and starts the controller (Delegate: message handlers and module
 * web view); a second configure with another app id fails. With no AdColony ad server, a request
 * for one of the configured zones fills with an ad whose empty video plays through (AdInfo), one
 * for any other zone is not filled; either answer reaches the listener on the main thread. A
 * request before configure fails.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class AdColonyWrapper {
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
        final boolean filled = zones.contains(zoneId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    listener.onRequestFilled(new AdInfo(zoneId, listener));
                } else {
                    listener.onRequestNotFilled(new AdRequestFailure(zoneId));
                }
            }
        });
        return true;
    }
}
