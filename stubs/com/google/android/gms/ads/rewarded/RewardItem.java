/*
 * Stand-in for the Google Mobile Ads SDK's RewardItem, which no registry serves: the type and
 * amount of a reward; DEFAULT_REWARD is one of no named type, for networks that name none.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    RewardItem DEFAULT_REWARD = new RewardItem() {
        public String getType() {
            return "";
        }

        public int getAmount() {
            return 1;
        }
    };

    String getType();

    int getAmount();
}
