/*
 * Stand-in for the Ad Generation (ADG) SDK's Five interstitial adapter, which no registry serves. The Five
 * network isn't reached through ADG here: the adapter answers, on the main thread (InterstitialMediationRunnable), that
 * it has no ad.
 */
package com.socdm.d.adgeneration.mediation;

import unnamed.InterstitialMediationRunnable;

public class FiveInterstitialMediation extends ADGNativeInterfaceChild {
    @Override
    public void loadProcess() {
        ADGNativeInterface.HANDLER.post(new InterstitialMediationRunnable(this));
    }

    public static void a(FiveInterstitialMediation mediation) {
        mediation.listener.onFailedToReceiveAd();
    }
}
