/*
 * Stand-in for the Google Mobile Ads SDK's CustomEventBannerListener, which no registry serves:
 * the banner events a custom event reports to the host (error codes are AdRequest's).
 */
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();

    void onAdLeftApplication();
}
