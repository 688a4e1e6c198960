/*
 * Stand-in for the Ad Generation (ADG) SDK's listener, which no registry serves: the callbacks an
 * ADG view makes; each does nothing unless overridden.
 */
package com.socdm.d.adgeneration;

public abstract class ADGListener {
    public void onReceiveAd() {
    }

    public void onReceiveAd(Object ad) {
    }

    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
    }

    public void onClickAd() {
    }

    public void onReadyMediation(Object ad) {
    }
}
