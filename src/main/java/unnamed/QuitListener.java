/*
 * Buttons of the puzzle quit dialog: both dismiss it; left resumes the game, right leaves the
 * puzzle screen.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class QuitListener implements ButtonDialog.ConfirmDialogListener {
    public final PuzzleActivity activity;

    public QuitListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickLeft(DialogUnitFragment dialog, View view) {
        dialog.dismiss();
        PuzzleActivity.resumeGame(activity);
    }

    @Override
    public void onClickRight(DialogUnitFragment dialog, View view) {
        dialog.dismiss();
        activity.finish();
    }
}
