/*
 * Stand-in for the AppLovin SDK's interstitial dialog, which no registry serves: it holds the
 * listeners and shows an ad by reporting it displayed and hidden again, as nothing is drawn.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    public AppLovinAdDisplayListener displayListener;
    public AppLovinAdVideoPlaybackListener videoPlaybackListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        videoPlaybackListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
            displayListener.adHidden(ad);
        }
    }

    /** No ad server stands behind the stand-in, so no ad is ever loaded and ready. */
    public boolean isAdReadyToDisplay() {
        return false;
    }

    /** Shows the loaded ad; none is ever loaded, so nothing is shown and no listener hears of it. */
    public void show() {
    }
}
