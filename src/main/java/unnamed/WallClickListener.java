/*
 * Shows the wall ad for the title activity on each click, through ImobileAdsManager.showWall.
 */
package unnamed;

import android.view.View;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.deprecated.OldTitleActivity;

public class WallClickListener implements View.OnClickListener {
    public final OldTitleActivity activity;

    public WallClickListener(OldTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The imobile_sid_wall string is read from resources on each click.
        ImobileAdsManager.showWall(
                activity,
                activity.getString(R.string.imobile_sid_wall));
    }
}
