/*
 * On click, shows a wall ad through ImobileAdsManager, passing the activity and a slot id read
 * from the activity's string resources.
 */
package unnamed;

import android.view.View;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.ResultActivity;

public class RecomButtonListener implements View.OnClickListener {
    public final ResultActivity activity;

    public RecomButtonListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ImobileAdsManager.showWallAd(activity, activity.getString(R.string.imobile_sid_wall));
    }
}
