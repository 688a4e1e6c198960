/*
 * Dialog button listener that dismisses the dialog first, then advances to the next question
 * through PlayActivity2.advanceQuestion, using the activity held by the callback state.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class PlayDialogClickListener implements View.OnClickListener {

    public final PlayActivityDialogCallback state;

    public final DialogUnitFragment dialog;

    public PlayDialogClickListener(PlayActivityDialogCallback state, DialogUnitFragment dialog) {
        this.state = state;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // フラグメントを破棄
        dialog.dismiss();

        // 次の問題へ進む
        PlayActivity2.advanceQuestion(this.state.activity);
    }
}
