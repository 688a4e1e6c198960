/*
 * OK button of the puzzle how-to dialog: dismisses it and asks for the full ranking, whose result
 * opens the course dialog; when no request could be sent, the course dialog opens at once.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class StartListener implements ButtonDialog.DialogClickListener {
    public final PuzzleActivity activity;

    public StartListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogUnitFragment dialog, View view) {
        dialog.dismiss();
        if (!PuzzleActivity.requestAllRanks(activity)) {
            PuzzleActivity.showConfirmDialog(activity);
        }
    }
}
