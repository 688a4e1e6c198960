/*
 * Stand-in for the Unity Ads SDK's entry point, which no registry serves: there is no ad server
 * behind it, so no placement becomes ready, and showing reports a show error and an ERROR finish
 * to the listener on the main thread. When a test turns fill on, every placement of an initialized
 * game is ready and a shown video plays through at once (start, then a COMPLETED finish).
 */
package com.unity3d.services.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.properties.AdsProperties;

public class UnityAdsImplementation {
    public static String gameId;
    public static boolean testMode;
    public static boolean initialized = false;
    /** Whether placements are ready; set by tests only. */
    public static boolean fill = false;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAdsImplementation.gameId = gameId;
        UnityAdsImplementation.testMode = testMode;
        AdsProperties.setListener(listener);
        initialized = true;
    }

    public static boolean isReady() {
        return fill && initialized;
    }

    public static boolean isReady(String placementId) {
        return isReady();
    }

    public static void show(Activity activity) {
        show(activity, null);
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener listener = AdsProperties.getListener();
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isReady()) {
                    listener.onUnityAdsStart(placementId);
                    listener.onUnityAdsFinish(placementId, UnityAds.FinishState.COMPLETED);
                    return;
                }
                listener.onUnityAdsError(initialized ? UnityAds.UnityAdsError.SHOW_ERROR
                        : UnityAds.UnityAdsError.NOT_INITIALIZED, "no ad is ready");
                listener.onUnityAdsFinish(placementId, UnityAds.FinishState.ERROR);
            }
        });
    }
}
