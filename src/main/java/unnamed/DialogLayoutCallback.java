/*
 * Callback through which a DialogUnitFragment reports that the screen orientation changed while it
 * was shown.
 */
package unnamed;

public interface DialogLayoutCallback {
    void forwardEvent(DialogUnitFragment.DialogAreas areas, String tag);
}
