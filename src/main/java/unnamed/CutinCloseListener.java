/*
 * Click listener that cancels its dialog; the activity argument is accepted but not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import net.dalterel.pstemp.activities.deprecated.OldTitleActivity;

/**
 * Cancels the dialog when clicked.
 */
public class CutinCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public CutinCloseListener(OldTitleActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
