/*
 * On any click of the view it is set on, calls PuzzleActivity.showAbort for the stored activity.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class PuzzleClickListener implements View.OnClickListener {
    public final PuzzleActivity activity;

    public PuzzleClickListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PuzzleActivity.showAbort(this.activity);
    }
}
