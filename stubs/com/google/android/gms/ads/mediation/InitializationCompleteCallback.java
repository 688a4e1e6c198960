/*
 * Stand-in for the Google Mobile Ads SDK's mediation InitializationCompleteCallback, which no
 * registry serves: the host hears through it whether an adapter started.
 */
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
