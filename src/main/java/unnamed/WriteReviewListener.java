/*
 * Review dialog's "write" button: opens this app's store page (from the settings in
 * AdManager.config), where the review is written.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public class WriteReviewListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public WriteReviewListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ColorUtils.openUrl(activity, AdManager.config.marketUrl);
    }
}
