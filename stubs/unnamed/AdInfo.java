/*
 * Stand-in for the AdColony SDK's interstitial ad object, which no registry serves. There is no
 * video behind it: show opens it, plays its empty video through (the zone's reward to the reward
 * listener set on AdColonyWrapper) and closes it, reporting each step to the request's listener on
 * the main thread. An ad shows once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class AdInfo {
    public final String zoneId;
    public final AdEventListener listener;
    public boolean shown;

    public AdInfo(String zoneId, AdEventListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onOpened(AdInfo.this);
                AdRewardListener rewardListener = AdColonyWrapper.getRewardListener();
                if (rewardListener != null) {
                    rewardListener.onReward(new AdRewardResult(zoneId, true));
                }
                listener.onClosed(AdInfo.this);
            }
        });
        return true;
    }
}
