/*
 * Confirm-dialog listener for PuzzleActivity: both buttons dismiss the dialog first; left then
 * resumes the puzzle game, right shows the confirm dialog again.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class ExitListener implements ButtonDialog.ConfirmDialogListener {

	public final PuzzleActivity activity;
	
	public ExitListener(PuzzleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickLeft(DialogUnitFragment dialog, View view) {
		dialog.dismiss();

		PuzzleActivity.getGameEngine(activity).start();
	}

	@Override
	public void onClickRight(DialogUnitFragment dialog, View view) {
		dialog.dismiss();
		PuzzleActivity.showConfirmDialog(activity);
	}
	
}
