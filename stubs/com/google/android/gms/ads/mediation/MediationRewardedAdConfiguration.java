/*
 * Stand-in for the Google Mobile Ads SDK's MediationRewardedAdConfiguration, which no registry
 * serves: what the host passes with a rewarded-ad request (context, server parameters, the app's
 * mediation extras, the test flag, the child-directed and under-age tags (1 for true) and the
 * maximum content rating).
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationRewardedAdConfiguration {
    public final Context context;
    public final Bundle serverParameters;
    public final Bundle mediationExtras;
    public final boolean testRequest;
    public final int childDirectedTreatment;
    public final int underAgeTreatment;
    public final String maxAdContentRating;

    public MediationRewardedAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras,
            boolean testRequest, int childDirectedTreatment, int underAgeTreatment, String maxAdContentRating) {
        this.context = context;
        this.serverParameters = serverParameters;
        this.mediationExtras = mediationExtras;
        this.testRequest = testRequest;
        this.childDirectedTreatment = childDirectedTreatment;
        this.underAgeTreatment = underAgeTreatment;
        this.maxAdContentRating = maxAdContentRating;
    }

    public Context getContext() {
        return context;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }

    public Bundle getMediationExtras() {
        return mediationExtras;
    }

    public boolean isTestRequest() {
        return testRequest;
    }

    public int taggedForChildDirectedTreatment() {
        return childDirectedTreatment;
    }

    public int taggedForUnderAgeTreatment() {
        return underAgeTreatment;
    }

    public String getMaxAdContentRating() {
        return maxAdContentRating;
    }
}
