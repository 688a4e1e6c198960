/*
 * Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback, which no registry serves: the
 * outcome of loading a rewarded ad; each does nothing unless overridden.
 */
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
