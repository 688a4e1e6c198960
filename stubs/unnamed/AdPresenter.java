/*
 * Stand-in for the AdColony SDK's presenter of the ad on screen, which no registry serves: the
 * dialog it shows, if any, and a message held back while the app was away, which dispatch hands to
 * the handlers of its type.
 */
package unnamed;

import android.app.Dialog;

public class AdPresenter {
    public Dialog dialog;
    public AdMessage pendingEvent;

    public void dispatch(AdMessage message) {
        AdSdk.dispatch(message);
    }
}
