/*
 * Click handler that shows the dialog held in AdManager's static dialog field.
 */
package unnamed;

import android.view.View;

public final class ShowDialogClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        AdManager.dialog.show();
    }
}
