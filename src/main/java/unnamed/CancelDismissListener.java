/*
 * On dialog dismissal, cancels the owner's app-info request and notifies its cancel listener.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelDismissListener implements DialogInterface.OnDismissListener {
    public final AppInfoLoader owner;
    public CancelDismissListener(AppInfoLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Acts only while parsing has not finished and a cancel listener is set; otherwise
        // dismissal leaves the owner untouched.
        if(!this.owner.isParsed && this.owner.cancelListener != null) {
            this.owner.cancelListener.onCanceled();
            this.owner.isCanceled = true;
            this.owner.appInfoRequest.cancel(true);
            // After cancelling, the owner keeps no reference to the activity or the request.
            this.owner.activity = null;
            this.owner.appInfoRequest = null;
        }

    }
}
