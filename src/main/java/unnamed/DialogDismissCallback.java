/*
 * Callback through which a DialogUnitFragment reports that it is shown, with the width of its
 * content area.
 */
package unnamed;

public interface DialogDismissCallback {
    void dispatch(DialogUnitFragment.DialogAreas areas, String tag, int width);
}
