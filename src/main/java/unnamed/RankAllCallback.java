/*
 * Request listener for the full ranking. Before the request it shows a cancelable progress dialog.
 * On completion it parses the result as a JSON array, closes the dialog and shows the confirm
 * dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class RankAllCallback implements GameSettings.StringListener {
    public final PuzzleActivity activity;

    @Override
    public void doInBackground() {
    }

    @Override
    public void onResult(String str) {
        // A null result, or text that is not a JSON array, leaves the stored ranks as they were,
        // but the dialog still closes and the confirmation still shows.
        if (str != null) {
            try {
                PuzzleActivity.setAllRanks(activity, new JSONArray(str));
            } catch (JSONException ignored) {
            }
        }
        if (PuzzleActivity.getProgressDialog(activity) != null && PuzzleActivity.getProgressDialog(activity).isShowing()) {
            PuzzleActivity.getProgressDialog(activity).dismiss();
        }
        PuzzleActivity.showConfirmDialog(activity);
    }

    @Override
    public void onPreExecute() {
        PuzzleActivity ellipsActivity = activity;
        PuzzleActivity.setProgressDialog(ellipsActivity, new ProgressDialog(ellipsActivity));
        PuzzleActivity.getProgressDialog(activity).setMessage("ランキング取得中");
        PuzzleActivity.getProgressDialog(activity).setCancelable(true);
        // Cancelling the dialog goes to a PuzzleCancelListener that holds this callback.
        PuzzleActivity.getProgressDialog(activity).setOnCancelListener(new PuzzleCancelListener(this));
        PuzzleActivity.getProgressDialog(activity).show();
    }

    public RankAllCallback(PuzzleActivity puzzleActivity) {
        activity = puzzleActivity;
    }
}
