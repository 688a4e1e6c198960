/*
 * Stand-in for the Google Mobile Ads SDK's initialization listener, which no registry serves:
 * told once MobileAds.initialize has finished.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
