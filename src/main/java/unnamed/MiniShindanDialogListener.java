/*
 * The left button only closes the dialog; the right button closes it and then starts play on the
 * activity.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.MiniShindanActivity;

/**
 * MiniShindanActivityのDialogListener
 */

public class MiniShindanDialogListener implements ButtonDialog.ConfirmDialogListener {
    public final MiniShindanActivity activity;

    public MiniShindanDialogListener(final MiniShindanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickLeft(final DialogUnitFragment dialog,final View view) {
        dialog.dismiss();
    }

    @Override
    public void onClickRight(final DialogUnitFragment dialog,final View view) {
        dialog.dismiss();
        MiniShindanActivity.startPlay(activity);
    }
}
