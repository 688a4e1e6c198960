/*
 * Rewarded video listener that acts only on reward and close events. A reward increments the
 * target's total and then notifies it. Closing passes result to the host, which must implement
 * AdClosedCallback. Every other event is ignored.
 */
package unnamed;

import net.nend.android.NendAdRewardItem;
import net.nend.android.NendAdRewardedListener;
import net.nend.android.NendAdVideo;

public class NendRewardListener implements NendAdRewardedListener {
    public NendRewardListener(AdNetworkManager.AdHost outer, BreakPointManager target) {
        this.rewardTarget = target;
        this.listener = outer;
    }

    public BreakPointManager rewardTarget;
    public AdNetworkManager.AdHost listener;
    /**
     * Nothing in this class changes it, so onClosed passes 0 unless other code sets it.
     */
    public int result = 0;

    @Override
    public void onStarted(NendAdVideo nendAdVideo) {

    }

    @Override
    public void onStopped(NendAdVideo nendAdVideo) {

    }

    @Override
    public void onShown(NendAdVideo nendAdVideo) {

    }

    @Override
    public void onCompleted(NendAdVideo nendAdVideo) {

    }

    @Override
    public void onAdClicked(NendAdVideo video) {

    }

    @Override
    public void onInformationClicked(NendAdVideo nendAdVideo) {

    }

    @Override
    public void onFailedToLoad(NendAdVideo nendAdVideo, int reason) {

    }

    @Override
    public void onFailedToPlay(NendAdVideo nendAdVideo) {

    }

    @Override
    public void onRewarded(NendAdVideo nendAdVideo, NendAdRewardItem item) {
        rewardTarget.incrementTotal();
        rewardTarget.notifyReward();
    }

    @Override
    public void onClosed(NendAdVideo video) {
        // A null host is skipped; a host that does not implement AdClosedCallback makes this cast
        // throw ClassCastException.
        if (listener != null) {
            ((AdClosedCallback) listener).onClosed(result);
        }
    }

    @Override
    public void onLoaded(NendAdVideo video) {

    }
}
