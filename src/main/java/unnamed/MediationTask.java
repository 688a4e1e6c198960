/*
 * Runnable that ends with a warning log when AdIDUtils.d is false and ADG.b returns NONE for this
 * manager. Otherwise it calls finishMediation on the ADG instance and then ADG.c, ADG.d and ADG.e
 * in that fixed order.
 */
package unnamed;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.utils.AdIDUtils;
import com.socdm.d.adgeneration.utils.LogUtils;

public class MediationTask implements Runnable {
    public ADG adManager;
    public MediationTask(ADG adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {

        if (!AdIDUtils.d && ADG.b(adManager) == ADGConsts.ADGMiddleware.NONE) {
            LogUtils.w("Please get the Google Play services SDK to show ads");
            return;
        }
        adManager.finishMediation();

        ADG.c(adManager);
        ADG.d(adManager);
        ADG.e(adManager);
    }
}
