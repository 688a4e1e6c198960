/*
 * Drives the loading UI while contents are fetched for a MiniShindanActivity. onPreExecute creates
 * a cancelable progress dialog, stores it on the activity and shows it. onResult stores the
 * fetched text, closes that same dialog and then triggers the activity's start dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import net.dalterel.pstemp.activities.main.MiniShindanActivity;

public class ShindanTaskListener implements GameSettings.StringListener {
    public final MiniShindanActivity activity;

    public ShindanTaskListener(MiniShindanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        MiniShindanActivity.setProgressDialog(activity, new ProgressDialog(activity));
        MiniShindanActivity.getProgressDialog(activity).setMessage("コンテンツ取得中");
        MiniShindanActivity.getProgressDialog(activity).setCancelable(true);
        // Cancelling the dialog is handed to ShindanCancelListener, which receives this listener.
        MiniShindanActivity.getProgressDialog(activity).setOnCancelListener(new ShindanCancelListener(this));
        MiniShindanActivity.getProgressDialog(activity).show();
    }

    @Override
    public void doInBackground() {
    }

    @Override
    public void onResult(String result) {
        // Contents are reset first, so a null result leaves them as an empty string rather than an
        // earlier value.
        MiniShindanActivity.setContents(activity, "");
        if (null != result) {
            MiniShindanActivity.setContents(activity, result);
        }
        if (null != MiniShindanActivity.getProgressDialog(activity) &&
                MiniShindanActivity.getProgressDialog(activity).isShowing()) {
            MiniShindanActivity.getProgressDialog(activity).dismiss();
        }
        MiniShindanActivity.triggerStartDialog(activity);
    }
}
