/*
 * Stand-in for the AdColony SDK's interstitial ad object, which no registry serves: its zone, its
 * id in the controller's registry and whether it is expiring. There is no video behind it: show
 * opens it, plays its empty video through (the zone's reward message to the reward listener set on
 * AdColonyWrapper, RewardCallbackRunnable) and closes it (ClosedNotifier), reporting each step to
 * the request's listener on the main thread. An ad shows once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class AdInfo {
    public final String zoneId;
    public final AdEventListener listener;
    public final String id = java.util.UUID.randomUUID().toString();
    public boolean shown;
    public boolean expiring;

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
                Delegate.instance.active = true;
                listener.onOpened(AdInfo.this);
                if (AdColonyWrapper.getRewardListener() != null) {
                    org.json.JSONObject reward = new org.json.JSONObject();
                    ColorUtils.putJsonString(reward, "zone_id", zoneId);
                    ColorUtils.putJsonBoolean(reward, "success", true);
                    new RewardCallbackRunnable(Delegate.instance, new AdMessage(reward)).run();
                }
                new ClosedNotifier(Delegate.instance, listener, AdInfo.this).run();
            }
        });
        return true;
    }
}
