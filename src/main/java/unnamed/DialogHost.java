/*
 * Callbacks for a DialogUnitFragment dialog, identified by area and tag: creation, showing with an
 * index, orientation change and dismissal.
 */
package unnamed;

public interface DialogHost {
	void onCreateDialog(DialogUnitFragment fragment, DialogUnitFragment.DialogAreas area, String tag);

	void onShowDialog(DialogUnitFragment.DialogAreas area, String tag, int index);

	void onChangeDialogOrientation(DialogUnitFragment.DialogAreas area, String tag);

	void onDismissDialog(DialogUnitFragment.DialogAreas area, String tag);
}
