/*
 * Click listener that restarts the held PuzzleActivity's game through PuzzleActivity.restartGame
 * on every click.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class RestartClickListener implements View.OnClickListener
{
    public final PuzzleActivity activity;


    public RestartClickListener(PuzzleActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View view)
    {
        PuzzleActivity.restartGame(this.activity);
    }
}
