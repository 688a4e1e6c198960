package unnamed;

import android.app.ProgressDialog;

/**
 * 進捗ダイアログを表示するタスクのリスナー
 */
public class ProgressTaskListener2 implements
        GameSettings.TaskListener {
    public final AppInfoTask task;

    public ProgressTaskListener2(AppInfoTask task) {
        this.task = task;
    }

    /**
     * 前処理
     */
    @Override
    public void onPreExecute() {
        if (this.task.showProgress) {
            this.task.progressDialog = new ProgressDialog(
                    this.task.context
            );
            this.task.progressDialog.setMessage(
                    "\u30ed\u30fc\u30c9\u4e2d");
            this.task.progressDialog.show();
            this.task.progressDialog.setCancelable(
                    true
            );
            this.task.progressDialog.setOnDismissListener(
                    new ProgressDismissListener(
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
    public void onPostExecute(
            String result
    ) {

        if (this.task.cancelled ||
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
            AppInfoTask.ErrorListener listener3 = this.task.errorListener;
            if (listener3 != null) {
                listener3.onError();
            }
        } else {
            this.task.handleResult(result);
        }
        if (this.task.showProgress) {
            ProgressDialog progressDialog =
                    this.task.progressDialog;
            if (progressDialog != null) {
                this.task.dismissedByResult = true;
                progressDialog.dismiss();
            }
        }
    }
}
