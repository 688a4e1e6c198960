/*
 * Wires the first button of a newly built dialog's contents to a DismissClickListener bound to
 * this owner and that dialog.
 */
package unnamed;

import net.dalterel.pstemp.activities.main.MiniShindanActivity;

public class DialogOwner implements DialogCreateCallback {
    public DialogOwner(MiniShindanActivity activity) {
    }

    @Override
    public void onCreateView(DialogUnitFragment dialog, DialogUnitFragment.DialogAreas args, String data) {
        // Assumes args.buttons holds at least one button; an empty list throws
        // IndexOutOfBoundsException here.
        args.buttons.get(0).setOnClickListener(new DismissClickListener(this, dialog));
    }
}
