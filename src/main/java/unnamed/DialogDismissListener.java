/*
 * Dismiss handler that, when a callback is set, clears the busy flag on that callback's dialog
 * controller so another dialog may be shown. The callback must be a DialogCancelListener or the
 * cast throws.
 */
package unnamed;

public class DialogDismissListener implements DismissListener {
    public final ButtonDialog.DialogDismissCallback callback;
    public final DialogUnitFragment dialog;

    public DialogDismissListener(final ButtonDialog _dialog , final ButtonDialog.DialogDismissCallback c, final DialogUnitFragment d) {
        callback = c;
        dialog = d;
    }

    @Override
    public void onDismissDialog(DialogUnitFragment.DialogAreas area, String value) {
        if (callback != null) {
            DialogUnitFragment dismissedDialog = dialog;
            // 表示中フラグを戻す
            ((DialogCancelListener) callback).dialogController.busy = false;
        }
    }
}
