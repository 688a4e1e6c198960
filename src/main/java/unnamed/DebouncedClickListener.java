/*
 * Makes the tapped view unclickable, posts EnableClickRunnable for it one second later on the
 * calling thread's looper, then opens the target field's input dialog.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

/**
 * 1秒間クリックを無効にして入力ダイアログを開くリスナー
 */
public class DebouncedClickListener implements View.OnClickListener {

    public final InputField target;

    public DebouncedClickListener (InputField ef) {
        target = ef;
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        new Handler().postDelayed(new EnableClickRunnable(v), 1 * 1000);
        target.showInputDialog();
    }
}
