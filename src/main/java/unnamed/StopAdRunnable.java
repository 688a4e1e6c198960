/*
 * Calls stop on the held ADG view when run, so stopping can be deferred as a Runnable.
 */
package unnamed;

import com.socdm.d.adgeneration.ADG;

public class StopAdRunnable implements Runnable {
    public ADG adView;
    public StopAdRunnable(ADG adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        adView.stop();
    }
}
