/*
 * Click handler that dismisses the dialog it was built with, then asks PlayActivity2 to show its
 * end-point video dialog for the holder's activity; both references are fixed at construction.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class DialogOpenClickListener implements View.OnClickListener {
    public final PlayHolder holder;
    public final DialogUnitFragment dialog;

    public DialogOpenClickListener(PlayHolder holder, DialogUnitFragment dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        PlayActivity2.showEndPointVideoDialog(holder.activity);
    }
}
