/*
 * Finish dialog button of PlayActivity2 (set by PlayViewBinder): closes the dialog and opens the
 * result screen.
 */
package unnamed;

import android.view.View;

public class DialogButtonClickListener implements View.OnClickListener {
    public final PlayViewBinder binder;
    public final DialogUnitFragment dialog;

    public DialogButtonClickListener(PlayViewBinder binder, DialogUnitFragment dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        binder.activity.launchResultActivity();
    }
}
