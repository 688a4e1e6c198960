/*
 * Handles the end of a Unity ad. A completed ad increments the controller's total and triggers its
 * reward notice, then any finish passes finishResult to the host through its closed callback.
 * Ready, start and error events are ignored.
 */
package unnamed;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

// Reports the stored result to the host when a Unity ad finishes.
public class AdFinishListener implements IUnityAdsListener {
    public AdNetworkManager.AdHost callback;
    public int finishResult = 0;
    public BreakPointManager adController;

    public AdFinishListener(AdNetworkManager.AdHost callback, BreakPointManager adController) {
        this.callback = callback;
        this.adController = adController;
    }

    @Override
    public void onUnityAdsReady(String placement) {
    }

    @Override
    public void onUnityAdsStart(String placement) {
    }

    @Override
    public void onUnityAdsFinish(String placement, UnityAds.FinishState result) {
        // Only COMPLETED counts, so skipped or failed finishes still reach the host but give no
        // reward.
        if (result == UnityAds.FinishState.COMPLETED) {
            adController.incrementTotal();
            adController.notifyReward();
        }
        if (callback != null)
            ((AdClosedCallback) callback).onClosed(finishResult);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError e, String message) {
    }
}
