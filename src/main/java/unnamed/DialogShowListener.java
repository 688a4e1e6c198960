/*
 * Forwards a dialog's show event to the fragment's onShow callback, passing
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
        this.callback.onShow(dialog);
    }
}
