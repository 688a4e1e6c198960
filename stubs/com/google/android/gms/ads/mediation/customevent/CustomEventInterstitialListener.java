/*
 * Stand-in for the Google Mobile Ads SDK's CustomEventInterstitialListener, which no registry
 * serves: the interstitial events a custom event reports to the host (error codes are AdRequest's).
 */
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClosed();
}
