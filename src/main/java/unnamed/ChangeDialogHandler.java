/*
 * Passes dialog content events down a chain of handlers through each one's next link, and stops at
 * the first handler whose next is null.
 */
package unnamed;

public class ChangeDialogHandler implements DialogLayoutCallback {

    public final DialogLayoutCallback next;

    public ChangeDialogHandler(DialogUnitFragment owner, DialogLayoutCallback next) {
        this.next = next;
    }

    @Override
    public void forwardEvent(DialogUnitFragment.DialogAreas args, String actionId) {
        DialogLayoutCallback next = this.next;
        // Each next link must itself be a ChangeDialogHandler, or the cast throws
        // ClassCastException.
        if (next != null) {
            ((ChangeDialogHandler) next).forwardEvent(args, actionId);
        }
    }
}
