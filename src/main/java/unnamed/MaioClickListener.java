/*
 * A click handler that logs the tap and asks AdManager to show a video ad for the stored placement
 * id in the stored activity.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public final class MaioClickListener implements View.OnClickListener {

    public final Activity activity;
    public final String placementId;

    public MaioClickListener(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void onClick(View v) {
        // The log tag is this class's fully qualified name, and a log entry is written on every
        // click before the show request.
        Log.d(MaioClickListener.class.getName(), "video btn click!");
        AdManager.showMaio(activity, placementId);

    }
}
