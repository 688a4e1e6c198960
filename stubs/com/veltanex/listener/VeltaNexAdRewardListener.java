/*
 * Stand-in for the VeltaNex (AdCorsa) SDK's reward callback, which no registry serves.
 */
package com.veltanex.listener;

import com.veltanex.sdk.VeltaNexAdReward;

public interface VeltaNexAdRewardListener {
    void onVeltaNexAdReward(VeltaNexAdReward reward);
}
