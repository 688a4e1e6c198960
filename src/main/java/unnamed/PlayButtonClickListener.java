/*
 * On every click, whichever view was clicked, opens the quit dialog through PlayActivity2's static
 * showQuitDialog for its activity.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class PlayButtonClickListener implements View.OnClickListener {
    public final PlayActivity2 activity;

    public PlayButtonClickListener(PlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayActivity2.showQuitDialog(activity);
    }
}
