/*
 * Runnable that, when the current manager is ready, builds a new AdView with the pending manager
 * and attaches it; otherwise it reports NO_AD through onFailedToPlayAd.
 */
package unnamed;

import android.view.ViewGroup;

import com.socdm.d.adgeneration.video.ADGPlayerAdManager;
import com.socdm.d.adgeneration.video.ADGPlayerError;
import com.socdm.d.adgeneration.video.utils.Views;
import com.socdm.d.adgeneration.video.view.AdView;

public class AdViewSwapTask implements Runnable{
    public ADGPlayerAdManager currentManager;
    public ADGPlayerAdManager pendingManager;
    public ViewGroup container;

    public AdViewSwapTask(ADGPlayerAdManager currentManager, ADGPlayerAdManager pendingManager, ViewGroup container){
        this.currentManager = currentManager;
        this.pendingManager = pendingManager;
        this.container = container;
    }

    @Override
    public void run() {
        if (currentManager.isReady()) {
            if (ADGPlayerAdManager.c(currentManager) != null) {
                Views.removeFromParent(ADGPlayerAdManager.c(currentManager));
                ADGPlayerAdManager.a(currentManager, (AdView) null);
            }

            // The new AdView takes pendingManager as its second argument and is added with
            // match-parent width and wrap-content height.
            ADGPlayerAdManager.a(currentManager, new AdView(ADGPlayerAdManager.d(currentManager), pendingManager, ADGPlayerAdManager.e(currentManager)));
            ADGPlayerAdManager.a(currentManager, container);
            ADGPlayerAdManager.f(currentManager).addView(ADGPlayerAdManager.c(currentManager), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ADGPlayerAdManager.g(currentManager);

            // Unregistering before registering keeps the same lifecycle callbacks from being
            // registered twice if this task runs again.
            ADGPlayerAdManager.i(currentManager).getApplication().unregisterActivityLifecycleCallbacks(ADGPlayerAdManager.h(currentManager));
            ADGPlayerAdManager.i(currentManager).getApplication().registerActivityLifecycleCallbacks(ADGPlayerAdManager.h(currentManager));
        } else {
            currentManager.onFailedToPlayAd(ADGPlayerError.NO_AD);
        }
    }
}
