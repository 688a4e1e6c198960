/*
 * Forwards a click on the only button of a one-button ButtonDialog to its DialogClickListener,
 * passing along the dialog fragment this listener was built for.
 */
package unnamed;

import android.view.View;

public class SingleButtonListener implements View.OnClickListener {
    public final ButtonDialog.DialogClickListener listener;
    public final DialogUnitFragment dialog;

    public SingleButtonListener(ButtonDialog buttonDialog, ButtonDialog.DialogClickListener listener, DialogUnitFragment dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(this.dialog, view);
    }
}
