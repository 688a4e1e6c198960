/*
 * Handles the Enter button of an edit-text dialog. It passes the fragment's views and its tag,
 * parsed as an int, to the host activity's onEnterButtonClicked, then hides the soft keyboard and
 * dismisses the dialog. The host activity must implement DialogActionListener, and the tag must be
 * a decimal integer or parseInt throws NumberFormatException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * エンターボタンを押したときのリスナー
 */
public class EnterKeyClickListener implements View.OnClickListener {
    public final EditTextDialogFragment dialogFragment;

    public EnterKeyClickListener(EditTextDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        // アクティビティに入力内容を通知する
        try {
            // A failed cast is rethrown with a message naming the interface the activity is
            // missing.
            DialogActionListener onOkBtnClickListener
                    = (DialogActionListener) dialogFragment.getActivity();

            onOkBtnClickListener.onEnterButtonClicked(
                    EditTextDialogFragment.getViews(dialogFragment),
                    Integer.parseInt(dialogFragment.getTag()));

        } catch (ClassCastException e) {
            throw new ClassCastException("activity が OnOkBtnClickListener " +
                    "を実装していません.");

        }
        // キーボードを閉じる
        Activity activity = dialogFragment.getActivity();
        // The keyboard is hidden with the edit text's window token; this step is skipped when the
        // activity or the edit text is null.
        EditText editText = EditTextDialogFragment.getViews(dialogFragment).editText;
        if (activity != null && editText != null) {
            ((InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    editText.getWindowToken(), 0);
        }
        // Dismissal comes last, so the views are still available for notifying the activity and
        // closing the keyboard.
        dialogFragment.dismiss();
    }
}
