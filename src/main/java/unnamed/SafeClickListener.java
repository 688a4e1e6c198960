package unnamed;

import android.view.View;

/**
 * 例外を捕捉するクリックリスナー
 */
public class SafeClickListener implements View.OnClickListener {
    public final ClickAction target;

    public SafeClickListener(ClickAction target) {
        this.target = target;
    }

    /**
     * クリック時の処理
     * @param view ビュー
     */
    @Override
    public void onClick(View view) {
        try {
            this.target.perform();
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }
}
