/*
 * Stand-in for the Google Mobile Ads SDK's RewardItem, which no registry serves: the type and
 * amount of a reward.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
