/*
 * Drives the register-user flow for a PuzzleActivity: shows a blocking progress dialog while the
 * request runs, then handles the server's reply. A reply of "saved" stores the entered user name
 * and the activity's pass code in preferences; any other non-null reply is shown as an error and
 * keeps the input dialog open. The background step does nothing here.
 */
package unnamed;

import android.app.ProgressDialog;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class LoginCallback implements GameSettings.StringListener {

    public final PuzzleActivity activity;
    public final DialogUnitFragment dialog;


    public LoginCallback (PuzzleActivity activity, DialogUnitFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onPreExecute() {
        PuzzleActivity puzzleActivity = this.activity;
        // A new progress dialog is stored on the activity so onResult can dismiss the same one.
        PuzzleActivity.setProgressDialog(puzzleActivity, new ProgressDialog(puzzleActivity));
        PuzzleActivity.getProgressDialog(this.activity).setMessage("登録中");
        // Not cancelable, so the user cannot dismiss it while the request is running.
        PuzzleActivity.getProgressDialog(this.activity).setCancelable(false);
        PuzzleActivity.getProgressDialog(this.activity).show();
    }

    @Override
    public void doInBackground() {
        // Empty
    }

    @Override
    public void onResult(String s) {
        // A null reply leaves this false, so the input dialog closes and the game finishes without
        // saving anything.
        boolean keepDialog = false;
        if (s != null) {
            if (!s.equals("saved")) {
                keepDialog = true;
                InputField inputField = PuzzleActivity.getDialogs(activity).getView();
                if (inputField != null)
                    inputField.errorView.setText(s);
            } else {
                InputField inputField = PuzzleActivity.getDialogs(activity).getView();
                if (inputField != null) {
                    PuzzleActivity.setUserName(activity, inputField.value);
                    // Both values are written with apply, which saves asynchronously.
                    PuzzleActivity.getPrefs(activity).preferences.edit().putString("userName", PuzzleActivity.getUserName(activity)).apply();
                    PuzzleActivity.getPrefs(activity).preferences.edit().putString("password", PuzzleActivity.getPassCode(activity)).apply();
                }
            }
        }

        // The progress dialog is dismissed on every outcome, if still showing.
        if (PuzzleActivity.getProgressDialog(activity) != null && PuzzleActivity.getProgressDialog(activity).isShowing()) {
            PuzzleActivity.getProgressDialog(activity).dismiss();
        }

        if (!keepDialog) {
            dialog.dismiss();
            PuzzleActivity.onGameFinished(activity);
        }
    }
}
