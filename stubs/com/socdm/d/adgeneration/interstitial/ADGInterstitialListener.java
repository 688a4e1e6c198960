/*
 * Stand-in for the Ad Generation (ADG) SDK's interstitial callback, which no registry serves; each
 * does nothing unless overridden.
 */
package com.socdm.d.adgeneration.interstitial;

import com.socdm.d.adgeneration.ADGConsts;

public abstract class ADGInterstitialListener {
    public void onReceiveAd() {
    }

    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
    }

    public void onClickAd() {
    }

    public void onOpenUrl() {
    }
}
