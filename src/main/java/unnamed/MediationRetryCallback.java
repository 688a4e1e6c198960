/*
 * Restarts ad loading by calling start on the stored ADG whenever invoked, logging the retry
 * first.
 */
package unnamed;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.InADGListener;
import com.socdm.d.adgeneration.utils.LogUtils;

/**
 * Callback used to retry ad loading.
 */
public class MediationRetryCallback implements InADGListener.ListenerCallback {
    public ADG adg;

    public MediationRetryCallback(ADG sender, ADG adg) {
        this.adg = adg;
    }

    @Override
    public void invoke() {
        LogUtils.i("Retrying on failed mediation.");
        // Each invoke calls start again; nothing here limits the number of retries.
        adg.start();
    }
}
