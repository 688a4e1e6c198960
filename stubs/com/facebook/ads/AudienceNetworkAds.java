/*
 * Stand-in for the Facebook Audience Network SDK's entry point (used here instead of the
 * audience-network-sdk AAR): records that it was initialised.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean initialized = false;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
