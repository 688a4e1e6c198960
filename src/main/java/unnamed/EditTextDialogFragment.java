/*
 * Shows a title-less text input dialog with a live character counter, bounded by minimum and
 * maximum lengths read from the fragment arguments. onCreate builds the Dialog, and onCreateDialog
 * then fills it with the inflated layout, so onCreateDialog depends on onCreate having found an
 * activity. The hosting activity must implement DialogActionListener; it receives the collected
 * views and the fragment tag parsed as an int. The enter button's first child gets a click
 * listener and the edit text gets a watcher, both built with this fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class EditTextDialogFragment extends DialogFragment {

    public FragmentActivity activity;
    public Views views;
    public Dialog dialog;
    public int minLength;
    public int maxLength;

    public View.OnClickListener enterClickListener = new EnterKeyClickListener(this);

    public TextWatcher textWatcher = new CounterTextWatcher(this);

    /**
     * Argument keys for the length bounds; when a key is absent, onCreateDialog uses 0 and
     * Integer.MAX_VALUE.
     */
    public static String minTextLengthKey = "minTextLength";
    public static String maxTextLengthKey = "maxTextLength";

    /**
     * Formats the counter as current length over maximum, for example 5/20.
     */
    public static String counterFormat = "%s/%s";

    public static Views getViews(EditTextDialogFragment fragment) {
        return fragment.views;
    }

    /**
     * Static entry point so other objects can redraw the counter for a given length.
     */
    public static void refreshCounter(EditTextDialogFragment fragment, int length) {
        fragment.updateCounter(length);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        // Activityがnullの場合そのまま処理を終了する。
        if (activity == null) {
            return;
        }
        this.dialog = new Dialog(getActivity());
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Adjust-nothing keeps the activity window from resizing or panning when the keyboard
        // opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View container = activity.getLayoutInflater().inflate(LayoutIds.et_unit_view_dialog, null);
        ViewTreeObserver observer = container.getViewTreeObserver();
        // Registered before the content is set, so it runs on the container's layout passes.
        observer.addOnGlobalLayoutListener(new ViewHeightSyncListener(this, container));

        this.dialog.setContentView(container);

        Bundle bundle = getArguments();
        // The Integer.MAX_VALUE default for the maximum also makes updateCounter show only the
        // length, with no maximum.
        this.minLength = bundle.getInt(minTextLengthKey, 0);
        this.maxLength = bundle.getInt(maxTextLengthKey, Integer.MAX_VALUE);

        // set views
        this.views = new Views(
                (EditText) dialog.findViewById(ViewIds.edit),
                (TextView) dialog.findViewById(ViewIds.tvCounter),
                dialog.findViewById(ViewIds.viewBg),
                dialog.findViewById(ViewIds.viewUnderBar),
                (ViewGroup) this.dialog.findViewById(ViewIds.btnEnter),
                (ViewGroup) dialog.findViewById(ViewIds.btnKeyboard));

        // getTag must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException, which this catch does not handle.
        try {
            ((DialogActionListener) getActivity()).onCreateEditDialog(this.views, Integer.parseInt(getTag()));
        } catch (ClassCastException e) {
            // Reached when the host activity does not implement DialogActionListener.
            throw new ClassCastException("activity が OnOkBtnClickListener を実装していません.");
        }

        // カウンタの初期表示
        this.updateCounter(this.views.editText.getText().length());

        // 決定クリックリスナーをセット
        this.views.enterButton.getChildAt(0).setOnClickListener(this.enterClickListener);

        this.views.editText.addTextChangedListener(this.textWatcher);

        ColorUtils.setupDialog(this.dialog);

        // Back presses and outside touches do not close this dialog.
        setCancelable(false);

        Activity act = getActivity();
        if(act != null){
            InputMethodManager inputMethodManager = (InputMethodManager)act.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forces the soft keyboard open as the dialog is created.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

        return this.dialog;
    }

    /**
     * Colors the counter opaque white when the length lies in [minLength, maxLength], inclusive,
     * and translucent white otherwise; with min 1 and max 20, a length of 0 dims, 20 stays white
     * and 21 dims.
     */
    public final void updateCounter(int length) {
        final TextView views = this.views.counter;

        if (length >= this.minLength && length <= this.maxLength) {
            views.setTextColor(0xFFFFFFFF);
        } else {
            views.setTextColor(Color.parseColor("#25ffffff"));
        }

        // 文字数カウンタをセット
        if (this.maxLength != Integer.MAX_VALUE) {
            // With a finite maximum, a length of 5 and a max of 20 read 5/20; with no maximum only
            // 5 is shown.
            views.setText(String.format(counterFormat,
                    Integer.valueOf(length), java.lang.Integer.toString(this.maxLength)));
        } else {
            views.setText(String.valueOf(length));
        }
    }

    /**
     * Holder for the dialog's views, filled once in onCreateDialog.
     */
    public class Views {
        public EditText editText;
        public TextView counter;
        public View background;
        public View underBar;
        public ViewGroup enterButton;
        public ViewGroup keyboardButton;

        public Views(EditText editText, TextView counter, View background, View underBar, ViewGroup enterButton,
                ViewGroup keyboardButton) {
            this.editText = editText;
            this.counter = counter;
            this.background = background;
            this.underBar = underBar;
            this.enterButton = enterButton;
            this.keyboardButton = keyboardButton;
        }
    }
}
