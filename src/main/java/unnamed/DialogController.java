/*
 * Base of the app's dialog helpers (AdDialogHelper, PuzzleDialogs): holds the activity the
 * dialogs are shown on, their theme colour, and the busy flag that keeps a second dialog from
 * opening while one is shown. The flag is set by the show methods and cleared by the
 * DialogCancelListener they pass as dismiss callback.
 */
package unnamed;

import net.dalterel.pstemp.activities.base.BaseActivity;

public class DialogController {

    /** Handlers for the two buttons of a confirm dialog. */
    public interface ConfirmCallback extends ButtonDialog.ConfirmDialogListener {
    }

    /** Handler for the only button of a one-button dialog. */
    public interface ClickCallback extends ButtonDialog.DialogClickListener {
    }

    public BaseActivity activity;
    public int themeColor;
    /** True while a dialog of this controller is shown. */
    public boolean busy = false;

    public DialogController(BaseActivity activity, int themeColor) {
        this.activity = activity;
        this.themeColor = themeColor;
    }

    /** One-button dialog in the theme colour with the given image above the message. */
    public void showDialog(ButtonDialog.DialogClickListener listener, String title, String message,
                           String button, android.graphics.drawable.Drawable motif) {
        showSingleButtonDialog("showDialog", listener, newParams(title, message, button),
                new ButtonDialog(activity).createCustomLayoutFactory(motif));
    }

    /** Dialog settings in the theme colour with a title, a message and the button labels. */
    public DialogParams newParams(String title, String message, String... labels) {
        DialogParams params = new DialogParams();
        params.textColor = themeColor;
        params.title = title;
        params.subtitle = message;
        params.labels = labels;
        return params;
    }

    /** One-button dialog whose content area the layout callback builds. */
    public void showSingleButtonDialog(String tag, ButtonDialog.DialogClickListener listener, DialogParams params,
                                       ButtonDialog.CustomLayoutCallback layoutCallback) {
        busy = true;
        ButtonDialog b = new ButtonDialog(activity);
        AlertDialogFragment dialog = new AlertDialogFragment();
        b.applyParams(dialog, params);
        b.showDialog(tag, dialog,
                new ShowDialogRunnable(b, b.createSingleButtonListeners(listener, dialog), params, layoutCallback),
                new DialogDismissListener(b, new DialogCancelListener(this), dialog));
        dialog.show(activity.getSupportFragmentManager(), tag);
    }
}
