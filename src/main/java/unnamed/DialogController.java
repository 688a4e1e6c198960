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
        busy = true;
        ButtonDialog b = new ButtonDialog(activity);
        DialogParams params = new DialogParams();
        params.textColor = themeColor;
        params.title = title;
        params.subtitle = message;
        params.labels = new String[]{button};
        AlertDialogFragment dialog = new AlertDialogFragment();
        b.applyParams(dialog, params);
        b.showDialog("showDialog", dialog,
                new ShowDialogRunnable(b, b.createSingleButtonListeners(listener, dialog), params,
                        b.createCustomLayoutFactory(motif)),
                new DialogDismissListener(b, new DialogCancelListener(this), dialog));
        dialog.show(activity.getSupportFragmentManager(), "showDialog");
    }
}
