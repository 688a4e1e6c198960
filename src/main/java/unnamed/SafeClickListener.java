/*
 * Click listener that runs the task's execute and logs any Throwable through ErrorLogger. No
 * exception or error escapes onClick.
 */
package unnamed;

import android.view.View;

/**
 * 例外を捕捉するクリックリスナー
 */
public class SafeClickListener implements View.OnClickListener {
    public final IntentLaunchTask target;

    public SafeClickListener(IntentLaunchTask target) {
        this.target = target;
    }

    /**
     * クリック時の処理
     * @param view ビュー
     */
    @Override
    public void onClick(View view) {
        try {
            this.target.execute();
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }
}
