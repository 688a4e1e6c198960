/*
 * Stand-in for the Ad Generation (ADG) SDK's mediation callback, which no registry serves: what a
 * mediation adapter tells the ADG view; each does nothing unless overridden.
 */
package com.socdm.d.adgeneration.mediation;

public abstract class ADGNativeInterfaceListener {
    public void onReceiveAd() {
    }

    public void onReceiveAd(Object ad) {
    }

    public void onFailedToReceiveAd() {
    }

    public void onClickAd() {
    }

    public void onCloseInterstitial() {
    }

    public void onReachRotateTime() {
    }

    public void onReadyMediation(Object ad) {
    }
}
