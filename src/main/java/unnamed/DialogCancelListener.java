/*
 * Holds a DialogController for the ButtonDialog dismiss callback and declares no methods of its
 * own.
 */
package unnamed;

public class DialogCancelListener implements ButtonDialog.DialogDismissCallback {
    public final DialogController dialogController;

    public DialogCancelListener(DialogController dialogController) {
        this.dialogController = dialogController;
    }
}
