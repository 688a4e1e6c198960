/*
 * Stand-in for the AppLovin SDK's rewarded (incentivized) interstitial, which no registry serves:
 * there is no ad server behind it, so a preload reports no fill through the ad service and no ad
 * is ready to display, unless a test turns the ad service's fill on; then a shown ad is displayed,
 * its video plays through at once, and it is hidden.
 */
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {
    public final String zoneId;
    public final AppLovinSdk sdk;
    private AppLovinAd ad;

    public AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void preload(final AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                if (listener != null) {
                    listener.adReceived(received);
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (listener != null) {
                    listener.failedToReceiveAd(errorCode);
                }
            }
        });
    }

    public void show(Activity activity, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener videoPlaybackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        if (ad == null) {
            return;
        }
        AppLovinAd shown = ad;
        ad = null;
        if (displayListener != null) {
            displayListener.adDisplayed(shown);
        }
        if (videoPlaybackListener != null) {
            videoPlaybackListener.videoPlaybackBegan(shown);
            videoPlaybackListener.videoPlaybackEnded(shown, 100, true);
        }
        if (displayListener != null) {
            displayListener.adHidden(shown);
        }
    }
}
