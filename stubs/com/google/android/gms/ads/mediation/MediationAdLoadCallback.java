/*
 * Stand-in for the Google Mobile Ads SDK's MediationAdLoadCallback, which no registry serves: an
 * adapter reports its loaded ad to the host, which answers with the callback for that ad's events,
 * or reports that the load failed.
 */
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT ad);

    void onFailure(String error);
}
