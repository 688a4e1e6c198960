/*
 * Routes a click on any view to PuzzleActivity.showQuitConfirm for the held activity; the clicked
 * view itself is ignored.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class CourseClickListener implements View.OnClickListener
{
    public final PuzzleActivity activity;

    public CourseClickListener(PuzzleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        PuzzleActivity.showQuitConfirm(activity);
    }
}
