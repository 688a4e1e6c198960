/*
 * Handles the two buttons of a puzzle confirm dialog. The left button dismisses and shows the
 * activity's confirm dialog. The right button dismisses, then resets and starts the game engine.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class PuzzleDialogClickListener2 implements ButtonDialog.ConfirmDialogListener {
    public final PuzzleActivity activity;

    public PuzzleDialogClickListener2(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickLeft(DialogUnitFragment dialogUnitFragment, View v) {
        // Both handlers dismiss the fragment first, before opening another dialog or restarting
        // the game.
        dialogUnitFragment.dismiss();
        PuzzleActivity.showConfirmDialog(activity);
    }

    @Override
    public void onClickRight(DialogUnitFragment dialogUnitFragment, View v) {
        dialogUnitFragment.dismiss();
        PuzzleActivity.getGameEngine(activity).reset();
        PuzzleActivity.getGameEngine(activity).start();
    }
}
