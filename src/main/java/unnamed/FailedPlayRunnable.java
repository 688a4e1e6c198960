/*
 * Runnable that reports a playback failure, with the stored error, through whatever
 * ADGPlayerAdManager.j returns, so the report can run later from a queue. Nothing happens if j
 * returns null at run time.
 */
package unnamed;

import com.socdm.d.adgeneration.video.ADGPlayerAdManager;
import com.socdm.d.adgeneration.video.ADGPlayerError;

public class FailedPlayRunnable implements Runnable {
    public ADGPlayerAdManager adManager;
    public ADGPlayerError error;

    public FailedPlayRunnable(ADGPlayerAdManager adManager, ADGPlayerError error) {
        this.adManager = adManager;
        this.error = error;
    }

    @Override
    public void run() {
        if (ADGPlayerAdManager.j(this.adManager) != null) {
            ADGPlayerAdManager.j(this.adManager).onFailedToPlayAd(this.error);
        }
    }
}
