/*
 * Click listener that dismisses the dialog fragment passed to its constructor; the owner argument
 * is accepted but not stored.
 */
package unnamed;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final DialogUnitFragment dialog;

    public DismissClickListener(DialogOwner ctx, DialogUnitFragment dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
