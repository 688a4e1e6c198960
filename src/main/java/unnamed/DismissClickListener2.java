/*
 * Click listener that dismisses the BaseDialog it was built with, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {
    public final BaseDialog dialog;

    public DismissClickListener2(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
