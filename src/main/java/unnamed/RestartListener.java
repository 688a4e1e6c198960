/*
 * A confirm-dialog listener for the puzzle screen. Both buttons dismiss the dialog; the left one
 * only resumes the game engine, while the right one resets it first.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class RestartListener implements ButtonDialog.ConfirmDialogListener {
    public final PuzzleActivity puzzleActivity;

    public RestartListener(PuzzleActivity activity) {
        this.puzzleActivity = activity;
    }

    @Override
    public void onClickLeft(DialogUnitFragment dialogUnitFragment, View view) {
        dialogUnitFragment.dismiss();
        PuzzleActivity.getGameEngine(this.puzzleActivity).start();
    }

    @Override
    public void onClickRight(DialogUnitFragment dialogUnitFragment, View view) {
        // Reset runs before resume so that play continues from a fresh state rather than from the
        // paused one.
        dialogUnitFragment.dismiss();
        PuzzleActivity.getGameEngine(this.puzzleActivity).reset();
        PuzzleActivity.getGameEngine(this.puzzleActivity).start();
    }
}
