/*
 * Stand-in for the Unity Ads SDK's AdsProperties, which no registry serves: holds the listener
 * that the ads report to.
 */
package com.unity3d.services.ads.properties;

import com.unity3d.ads.IUnityAdsListener;

public class AdsProperties {
    public static IUnityAdsListener listener;

    public static void setListener(IUnityAdsListener listener) {
        AdsProperties.listener = listener;
    }

    public static IUnityAdsListener getListener() {
        return listener;
    }
}
