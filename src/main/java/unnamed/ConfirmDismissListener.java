/*
 * Button handler that dismisses the dialog and then calls PuzzleActivity.onGameFinished for the
 * held activity.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class ConfirmDismissListener implements ButtonDialog.DialogClickListener {
    public final PuzzleActivity activity;

    public ConfirmDismissListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogUnitFragment dialog, View view) {
        dialog.dismiss();
        PuzzleActivity.onGameFinished(activity);
    }
}
