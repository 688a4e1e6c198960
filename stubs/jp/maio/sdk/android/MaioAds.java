/*
 * Stand-in for the maio SDK's MaioAds facade, which no registry serves: there is no ad server
 * behind it, so after init the listener hears onInitialized, no zone can show, and a show request
 * reports AD_STOCK_OUT. When a test turns fill on, every zone of an initialized media can show and
 * a shown video plays through at once: opened, started, finished unskipped, closed. All callbacks
 * arrive on the main thread.
 */
package jp.maio.sdk.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MaioAds {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static String mediaId;
    public static MaioAdsListenerInterface listener;
    /** Whether zones can show a video; set by tests only. */
    public static boolean fill = false;

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static void init(Activity activity, String mediaId, final MaioAdsListenerInterface listener) {
        MaioAds.mediaId = mediaId;
        MaioAds.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitialized();
                }
            }
        });
    }

    public static boolean canShow() {
        return fill && mediaId != null;
    }

    public static boolean canShow(String zoneId) {
        return canShow();
    }

    public static void show() {
        show(null);
    }

    public static void show(final String zoneId) {
        final MaioAdsListenerInterface current = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != null && canShow()) {
                    current.onOpenAd(zoneId);
                    current.onStartedAd(zoneId);
                    current.onFinishedAd(0, false, 0, zoneId);
                    current.onClosedAd(zoneId);
                } else if (current != null) {
                    current.onFailed(FailNotificationReason.AD_STOCK_OUT, zoneId);
                }
            }
        });
    }

    /** Test-mode switch the mediation adapter sets; the stand-in serves no ads either way. */
    public static final Settings a = new Settings();

    public static class Settings {
        public boolean k;
    }
}
