/*
 * A runnable that holds a FiveInterstitialMediation and, when run, passes it to that class's
 * static a method.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.FiveInterstitialMediation;

public class InterstitialMediationRunnable implements Runnable {

    public FiveInterstitialMediation mediation;

    public InterstitialMediationRunnable(FiveInterstitialMediation mediation) {
        this.mediation = mediation;
    }

    @Override
    public void run() {
        // Hands control back to the mediation on the thread this runnable is posted to.
        FiveInterstitialMediation.a(this.mediation);
    }
}
