/*
 * Opens the URL held in the rect_ad_url string resource when the image is tapped, using the result
 * activity as the context.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.ResultActivity;

public class ImageAdClickListener implements View.OnClickListener {
    public final ResultActivity activity;

    public ImageAdClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        // The URL is read from resources on each click, so it follows the activity's current
        // configuration.
        ColorUtils.openUrl(activity, activity.getString(R.string.rect_ad_url));
    }
}
