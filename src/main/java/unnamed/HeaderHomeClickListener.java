/*
 * On click, dismisses the dialog and then finishes the activity, so the dialog closes before its
 * host activity ends.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class HeaderHomeClickListener implements View.OnClickListener {
    public final BaseDialog dialog;
    public final PuzzleActivity activity;

    public HeaderHomeClickListener(final PuzzleActivity activity, final BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
