/*
 * Handles the confirm button of a dialog in PlayActivity2. It tries to show the mid-play video ad,
 * falls back to a dummy dialog, and always dismisses the dialog afterwards.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class DialogConfirmClickListener implements View.OnClickListener {

    public final PlayMotifCallback holder;
    public final DialogUnitFragment dialog;

    public DialogConfirmClickListener(PlayMotifCallback holder, DialogUnitFragment dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The show call runs only when a video is available. If either step fails, a dummy dialog
        // opens with the activity's video listener and delay.
        if (!PlayActivity2.checkVideoEnabled(this.holder.activity) || !PlayActivity2.requestVideoAtMiddle(this.holder.activity)) {
            PlayActivity2 activity = this.holder.activity;
            activity.showDummyDialog(PlayActivity2.getVideoAdListener(activity), PlayActivity2.getDelayMillis(this.holder.activity));
        }

        this.dialog.dismiss();
    }
}
