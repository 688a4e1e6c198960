/*
 * Dialog button callback for the puzzle screen that closes the pause dialog and then resumes
 * the activity's game engine (the engine was stopped when the dialog opened).
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class StopListener implements DialogController.ClickCallback {
	public final PuzzleActivity activity;

	public StopListener(PuzzleActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(DialogUnitFragment dialog, View v) {
        // The dialog is dismissed first, so it closes even if resuming the engine throws.
        dialog.dismiss();
        PuzzleActivity.getGameEngine(this.activity).start();
    }

}
