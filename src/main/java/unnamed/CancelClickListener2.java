/*
 * Click listener that cancels its CustomDialog, whichever view was clicked.
 */
package unnamed;

import android.view.View;

public class CancelClickListener2 implements View.OnClickListener {

    public final CustomDialog dialog;

    public CancelClickListener2(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
