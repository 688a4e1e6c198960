/*
 * Stand-in for the AppLovin SDK's interstitial dialog, which no registry serves: it holds the
 * listeners and shows an ad by reporting it displayed and hidden again, as nothing is drawn. No
 * ad is ready unless a test turns fill on; then a shown ad is displayed, its video plays through
 * at once, and it is hidden.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    /** Whether an ad is ready to display; set by tests only. */
    public static boolean fill = false;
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

    /** No ad server stands behind the stand-in: an ad is ready only while fill is on. */
    public boolean isAdReadyToDisplay() {
        return fill;
    }

    /** Shows a plain ad whose video plays through. */
    public void show() {
        if (!fill) {
            return;
        }
        AppLovinAd ad = new AppLovinAd() {
            @Override
            public long getAdIdNumber() {
                return 1;
            }
        };
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
        }
        if (videoPlaybackListener != null) {
            videoPlaybackListener.videoPlaybackBegan(ad);
            videoPlaybackListener.videoPlaybackEnded(ad, 100, true);
        }
        if (displayListener != null) {
            displayListener.adHidden(ad);
        }
    }
}
