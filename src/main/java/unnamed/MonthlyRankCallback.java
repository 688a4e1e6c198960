package unnamed;

import android.app.ProgressDialog;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Drives a string fetch of monthly ranks for PuzzleActivity. Before the fetch it creates, stores
 * on the activity and shows a cancelable progress dialog. On the result it parses the string as a
 * JSON array into the activity's monthly ranks, dismisses the dialog and then calls
 * onGameFinished.
 */
public class MonthlyRankCallback implements GameSettings.StringListener {

    public final PuzzleActivity activity;

    @Override
    public void doInBackground() {
    }

    public MonthlyRankCallback(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        PuzzleActivity.setProgressDialog(this.activity, new ProgressDialog(this.activity));
        PuzzleActivity.getProgressDialog(this.activity).setMessage("成績取得中");
        PuzzleActivity.getProgressDialog(this.activity).setCancelable(true);
        PuzzleActivity.getProgressDialog(this.activity).setOnCancelListener(new CancelListener2(this));
        PuzzleActivity.getProgressDialog(this.activity).show();
    }

    @Override
    public void onResult(String str) {
        // A null or malformed result leaves the monthly ranks unchanged, but the dialog is still
        // dismissed and onGameFinished still runs.
        if (str != null) {
            try {
                PuzzleActivity.setMonthlyRanks(this.activity, new JSONArray(str));
            } catch (JSONException e) {
            }
        }
        if (PuzzleActivity.getProgressDialog(this.activity) != null && PuzzleActivity.getProgressDialog(this.activity).isShowing()) {
            PuzzleActivity.getProgressDialog(this.activity).dismiss();
        }
        PuzzleActivity.onGameFinished(this.activity);
    }
}
