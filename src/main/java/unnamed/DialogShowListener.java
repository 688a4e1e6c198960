/*
 * Forwards a dialog's show event to the retained fragment's onDialogDismissed callback, passing
 * that dialog through unchanged.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogShowListener implements DialogInterface.OnShowListener {
    public final RetainedDialogFragment callback;

    public DialogShowListener(RetainedDialogFragment callback) {
        this.callback = callback;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.callback.onDialogDismissed(dialog);
    }
}
