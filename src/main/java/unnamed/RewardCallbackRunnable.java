/*
 * When run, wraps the captured event in an AdRewardResult and delivers it to the owner's reward
 * callback.
 */
package unnamed;

public class RewardCallbackRunnable implements Runnable {
    public final Delegate owner;
    public final AdMessage event;

    public RewardCallbackRunnable(Delegate owner, AdMessage event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        Delegate.getRewardCallback(this.owner).onReward(new AdRewardResult(event));
    }
}
