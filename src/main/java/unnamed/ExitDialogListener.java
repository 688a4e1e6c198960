/*
 * Handles the two buttons of a confirm dialog on PlayActivity2: the left button only closes the
 * dialog, and the right button closes it and finishes the activity.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class ExitDialogListener implements ButtonDialog.ConfirmDialogListener {
    public final PlayActivity2 activity;

    public ExitDialogListener(PlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClickLeft(DialogUnitFragment dialog, View childView) {
        dialog.dismiss();
    }

    @Override
    public void onClickRight(DialogUnitFragment dialog, View childView) {
        dialog.dismiss();
        activity.finish();
    }
}
