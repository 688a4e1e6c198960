/*
 * Shows a non-cancelable saving dialog before the background work. When the result arrives, it
 * stores the activity's record as BestTimeGlobal, but only if the result is exactly "saved". The
 * dialog is then dismissed whatever the result, null included.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.SharedPreferences;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class RecordCallback implements GameSettings.StringListener {

	public final PuzzleActivity activity;

	public RecordCallback(final PuzzleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInBackground() {

	}

	@Override
	public void onPreExecute() {

		PuzzleActivity.setProgressDialog(activity, new ProgressDialog(activity));
		PuzzleActivity.getProgressDialog(activity).setMessage("保存中");
		PuzzleActivity.getProgressDialog(activity).setCancelable(false);
		PuzzleActivity.getProgressDialog(activity).show();
	}

	@Override
	public void onResult(String result) {

		if (result != null) {
			if (result.equals("saved")) {
				AppPreferences prefs = PuzzleActivity.getPrefs(activity);
				long record = PuzzleActivity.getRecord(activity);
				SharedPreferences.Editor editor = prefs.preferences.edit();
				editor.putLong("BestTimeGlobal", record);
				// apply writes asynchronously, so this callback does not block on disk.
				editor.apply();
			}
		}

		if (PuzzleActivity.getProgressDialog(activity) != null && PuzzleActivity.getProgressDialog(activity).isShowing()) {
			PuzzleActivity.getProgressDialog(activity).dismiss();
		}
	}
}
