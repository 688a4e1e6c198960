/*
 * Runnable that holds a FiveMediation instance and, when run, passes it to FiveMediation's static
 * method a.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.FiveMediation;

public class FiveMediationRunnable implements Runnable {

    public FiveMediation mFiveMediation;

    public FiveMediationRunnable(FiveMediation fiveMediation) {
        mFiveMediation = fiveMediation;
    }


    @Override
    public void run() {
        FiveMediation.a(mFiveMediation);
    }
}
