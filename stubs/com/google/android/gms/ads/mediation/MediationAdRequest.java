/*
 * Stand-in for the Google Mobile Ads SDK's MediationAdRequest, which no registry serves: what the
 * host tells a custom event about a request (test request, child-directed tag).
 */
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
    int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    boolean isTesting();

    int taggedForChildDirectedTreatment();
}
