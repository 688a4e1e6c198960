/*
 * Stand-in for the Google Mobile Ads SDK's MediationRewardedAdCallback, which no registry serves:
 * the events of a shown rewarded ad that an adapter reports to the host.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onAdClosed();

    void onVideoStart();

    void onAdFailedToShow(String error);

    void onUserEarnedReward(RewardItem reward);
}
