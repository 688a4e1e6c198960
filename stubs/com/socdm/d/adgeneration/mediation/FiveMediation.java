/*
 * Stand-in for the Ad Generation (ADG) SDK's Five banner adapter, which no registry serves. The Five
 * network isn't reached through ADG here: the adapter answers, on the main thread (FiveMediationRunnable), that
 * it has no ad.
 */
package com.socdm.d.adgeneration.mediation;

import unnamed.FiveMediationRunnable;

public class FiveMediation extends ADGNativeInterfaceChild {
    @Override
    public void loadProcess() {
        ADGNativeInterface.HANDLER.post(new FiveMediationRunnable(this));
    }

    public static void a(FiveMediation mediation) {
        mediation.listener.onFailedToReceiveAd();
    }
}
