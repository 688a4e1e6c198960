/*
 * Callback around a puzzle task. Before the task it stores a new non-cancelable ProgressDialog
 * with an updating message on the activity and shows it. Afterwards, if that dialog is still
 * showing, it dismisses it and opens the save dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class ProgressTaskListener implements GameSettings.TaskCallback {

	public final PuzzleActivity activity;

	public ProgressTaskListener(PuzzleActivity activity) {
		this.activity  = activity;
	}

	@Override
	public void onPostExecute() {
		// If the dialog was never created or is already closed, the save dialog is skipped as
		// well.
		if (PuzzleActivity.getProgressDialog(activity) == null || !PuzzleActivity.getProgressDialog(activity).isShowing())
			return;
		PuzzleActivity.getProgressDialog(activity).dismiss();
		PuzzleActivity.showSaveDialog(activity);
	}

	@Override
	public void onPreExecute() {
		PuzzleActivity.setProgressDialog(activity, new ProgressDialog(activity));
		PuzzleActivity.getProgressDialog(activity).setMessage(activity.getString(R.string._puzzle_progress_d_updating));
		PuzzleActivity.getProgressDialog(activity).setCancelable(false);
		PuzzleActivity.getProgressDialog(activity).show();
	}
}
