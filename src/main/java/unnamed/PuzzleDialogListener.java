/*
 * Handles the two buttons of the puzzle result dialog: the right one dismisses the dialog and
 * moves on according to the game mode, the left one shares the finishing time.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class PuzzleDialogListener implements ButtonDialog.ConfirmDialogListener {
    public PuzzleDialogListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    /**
     * Mode 0 finishes the game. Mode 1 requests the player's rank when the network is available,
     * otherwise finishes. Any other mode only dismisses the dialog.
     */
    @Override
    public void onClickRight(DialogUnitFragment dialog, View view) {
        dialog.dismiss();
        int mode = PuzzleActivity.getMode(this.activity);
        if (mode != 0) {
            if (mode == 1) {
                if (GameSettings.isNetworkAvailable(this.activity)) {
                    PuzzleActivity.requestMyRank(this.activity);
                } else {
                    PuzzleActivity.onGameFinished(this.activity);
                }
            }
        } else {
            PuzzleActivity.onGameFinished(this.activity);
        }

    }

    @Override
    public void onClickLeft(DialogUnitFragment dialog, View view) {
        // Time parts are joined as minutes, seconds and fraction, for example {"1","23","45"}
        // gives "1分23.45秒"; the dialog is not dismissed here.
        String timeText = PuzzleActivity.getTimeParts(this.activity)[0] + "分" + PuzzleActivity.getTimeParts(this.activity)[1] + "." + PuzzleActivity.getTimeParts(this.activity)[2] + "秒";
        String text = PuzzleActivity.buildShareText(this.activity, timeText);
        PuzzleActivity.shareText(this.activity, text);
    }

    public final PuzzleActivity activity;
}
