/*
 * Stand-in for the Google Mobile Ads SDK's MediationRewardedAd, which no registry serves: a loaded
 * rewarded ad that the host shows.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
