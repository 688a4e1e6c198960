/*
 * When run, wraps the captured event in an AdRewardResult and delivers it to the owner's reward
 * callback.
 */
package unnamed;

public class RewardCallbackRunnable implements Runnable {
    public final ActivityHost owner;
    public final ConnectionEvent event;

    public RewardCallbackRunnable(ActivityHost owner, ConnectionEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        ActivityHost.getRewardCallback(this.owner).onReward(new AdRewardResult(event));
    }
}
