/*
 * Stand-in for the AppLovin SDK's interstitial factory, which no registry serves: creates the
 * dialog that shows interstitial ads.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
