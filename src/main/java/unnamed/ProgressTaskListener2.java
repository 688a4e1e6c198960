/*
 * Callbacks for an app-info loading task. Before the task runs, they show a progress dialog if
 * showProgress is set. When a result arrives, they either report an error or hand the text to
 * parseAppInfo. doInBackground does nothing here.
 */
package unnamed;

import android.app.ProgressDialog;

/**
 * 進捗ダイアログを表示するタスクのリスナー
 */
public class ProgressTaskListener2 implements
        GameSettings.StringListener {
    public final AppInfoLoader task;

    public ProgressTaskListener2(AppInfoLoader task) {
        this.task = task;
    }

    /**
     * 前処理
     */
    @Override
    public void onPreExecute() {
        if (this.task.showProgress) {
            this.task.progressDialog = new ProgressDialog(
                    this.task.activity
            );
            this.task.progressDialog.setMessage(
                    "\u30ed\u30fc\u30c9\u4e2d");
            this.task.progressDialog.show();
            this.task.progressDialog.setCancelable(
                    true
            );
            // The dialog is cancelable, so the back key can dismiss it. Any dismissal runs
            // CancelDismissListener with the task.
            this.task.progressDialog.setOnDismissListener(
                    new CancelDismissListener(
                            this.task
                    ));
        }
    }

    /**
     * 本処理
     */
    @Override
    public void doInBackground() {
    }

    /**
     * 後処理
     */
    @Override
    public void onResult(
            String result
    ) {

        // Cancellation counts as an error even when a valid result arrived, as do a null result
        // and the two sentinel strings. The error listener is optional.
        if (this.task.isCanceled ||
                result == null ||
                result.equals(
                        "CONNECTION_ERROR"
                ) ||
                result.equals(
                        "SERVER_ERROR"
                )) {
            AppLog.log("[AppInfo] onPostExecute: Error:" +
                    (result == null ? "" :
                            result));
            AppInfoLoader.ErrorListener listener3 = this.task.errorListener;
            if (listener3 != null) {
                listener3.onError();
            }
        } else {
            this.task.parseAppInfo(result);
        }
        // isParsed is set before dismiss(), even on the error path, but only when a dialog was
        // shown.
        if (this.task.showProgress) {
            ProgressDialog progressDialog =
                    this.task.progressDialog;
            if (progressDialog != null) {
                this.task.isParsed = true;
                progressDialog.dismiss();
            }
        }
    }
}
