/*
 * Callback that receives an AdRewardResult through onReward.
 */
package unnamed;

public interface AdRewardListener {
    void onReward(AdRewardResult result);
}
