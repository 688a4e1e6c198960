/*
 * A dialog button handler that shows a dummy dialog when the activity cannot show the video, and
 * then always dismisses the dialog.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class DialogClickListener3 implements View.OnClickListener {
    public final PlayerViewCallback activityRef;
    public final DialogUnitFragment dialog;

    public DialogClickListener3(PlayerViewCallback activityRef,DialogUnitFragment dialog) {
        this.activityRef = activityRef;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // showVideoAtFinish is called only when a video is available. The dummy dialog appears
        // when no video is available or when that call returns false.
        if (!PlayActivity2.checkVideoEnabled(activityRef.activity) || !activityRef.activity.showVideoAtFinish()) {
            PlayActivity2 activity = activityRef.activity;
            activity.showDummyDialog(PlayActivity2.getLastVideoAdListener(activity), PlayActivity2.getDelayMillis(activityRef.activity));
        }
        dialog.dismiss();
    }
}
