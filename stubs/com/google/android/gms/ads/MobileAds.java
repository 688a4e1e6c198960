/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds entry point, which no registry serves: there
 * is nothing to start, so initialize reports completion to the listener at once. Its version
 * string names the stand-in.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }

    public static String getVersionString() {
        return "stand-in";
    }
}
