/*
 * Callback fired when a dialog is dismissed; it receives the dialog's areas and its tag.
 */
package unnamed;

public interface DismissListener {
    void onDismissDialog(DialogUnitFragment.DialogAreas areas, String tag);
}
