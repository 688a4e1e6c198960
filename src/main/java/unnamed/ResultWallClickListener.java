/*
 * Click listener that, on each click, calls ImobileAdsManager.show with the result activity and
 * the imobile_sid_wall string resource.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.ResultActivity;

public class ResultWallClickListener implements View.OnClickListener
{
    public final ResultActivity activity;

    public ResultWallClickListener(ResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Activity act = activity;

        // The string is read from resources on every click rather than kept in a field.
        ImobileAdsManager.show(act, act.getString(R.string.imobile_sid_wall));

    }
}
