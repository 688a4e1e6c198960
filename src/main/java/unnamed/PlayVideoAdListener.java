/*
 * Sleep-task callback for the mid-play dummy video: shows the activity's progress dialog when the
 * task starts; when it ends, closes that dialog and opens the preview confirmation dialog.
 */
package unnamed;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class PlayVideoAdListener implements GameSettings.TaskCallback {

    public final PlayActivity2 activity;

    public PlayVideoAdListener(PlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPostExecute() {
        if (PlayActivity2.getProgressDialog(this.activity) != null) {
            if (PlayActivity2.getProgressDialog(this.activity).isShowing()) {
                PlayActivity2.getProgressDialog(this.activity).dismiss();
                PlayActivity2.showConfirmPreviewDialog(this.activity);
            }
        }
    }

    @Override
    public void onPreExecute() {
        PlayActivity2.showProgressDialog(this.activity, this.activity.getString(R.string._play_progress_d_middle));
    }
}
