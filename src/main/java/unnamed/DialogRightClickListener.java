/*
 * A click listener that forwards a right-button click to a confirm-dialog listener, passing along
 * the stored dialog fragment and the clicked view unchanged.
 */
package unnamed;

import android.view.View;

public class DialogRightClickListener implements View.OnClickListener {
    public final ButtonDialog.ConfirmDialogListener listener;
    public final DialogUnitFragment dialog;

    public DialogRightClickListener(ButtonDialog buttonDialog, ButtonDialog.ConfirmDialogListener confirmDialogListener, DialogUnitFragment dialogUnitFragment) {
        this.listener = confirmDialogListener;
        this.dialog = dialogUnitFragment;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClickRight(this.dialog, view);
    }
}
