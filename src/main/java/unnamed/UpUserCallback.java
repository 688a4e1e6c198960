/*
 * Handles the save-user-name request for PuzzleActivity. Before the work it shows a progress
 * dialog. When the result string arrives, it either shows that string as an error under the input
 * field or stores the name and closes the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.SharedPreferences;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class UpUserCallback implements GameSettings.StringListener {
    public final PuzzleActivity activity;
    public final DialogUnitFragment dialog;

    public UpUserCallback(PuzzleActivity activity, DialogUnitFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void doInBackground() {
    }

    @Override
    public void onPreExecute() {
        // The new dialog is stored on the activity so onResult can find it and dismiss it.
        PuzzleActivity.setProgressDialog(activity, new ProgressDialog(activity));
        PuzzleActivity.getProgressDialog(activity).setMessage("保存中");

        //キャンセルできないようにするんだよ
        PuzzleActivity.getProgressDialog(activity).setCancelable(false);
        PuzzleActivity.getProgressDialog(activity).show();
    }

    @Override
    public void onResult(String s) {
        // Stays false when s or the input field is null, so that case still closes the dialog.
        boolean error = false;
        InputField et = PuzzleActivity.getDialogs(activity).getView();
        if (s != null && et != null) {
            // Only the exact string "saved" means success; any other text is shown under the
            // field, and the dialog stays open.
            if (!s.equals("saved")) {//保存出来なかったのでエラー表示
                et.errorView.setText(s);
                error = true;
            } else {//保存出来たのでやなpreferencdのuserNameに入れる
                PuzzleActivity.setUserName(activity, et.value);
                AppPreferences prefs = PuzzleActivity.getPrefs(activity);
                SharedPreferences.Editor editor = prefs.preferences.edit();
                editor.putString("userName", PuzzleActivity.getUserName(activity));
                editor.apply();
            }
        }
        // The progress dialog is dismissed on both success and error.
        if (PuzzleActivity.getProgressDialog(activity) != null && PuzzleActivity.getProgressDialog(activity).isShowing()) {
            PuzzleActivity.getProgressDialog(activity).dismiss();
        }
        if (!error) {//エラーが発生しなければダイアログを閉じる
            dialog.dismiss();
            // When requestAllRanks returns false, a confirm dialog is shown instead.
            if (!PuzzleActivity.requestAllRanks(activity)) {
                PuzzleActivity.showConfirmDialog(activity);
            }
        }
    }
}
