/*
 * Shows the activity's progress dialog when a sleep task starts; when the task ends, it closes
 * that dialog and opens the finish dialog.
 */
package unnamed;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class PlayProgressListener implements GameSettings.TaskCallback {

    public final PlayActivity2 activity;

    public PlayProgressListener(PlayActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onPostExecute(){
        // The finish dialog opens only if the progress dialog exists and is still showing, so a
        // dialog already dismissed elsewhere suppresses it.
        if(PlayActivity2.getProgressDialog(this.activity) != null){
            if(PlayActivity2.getProgressDialog(this.activity).isShowing()){

                PlayActivity2.getProgressDialog(this.activity).dismiss();
                PlayActivity2.showFinishDialog(this.activity);
            }
        }

    }

    @Override
    public void onPreExecute() {
        PlayActivity2.showProgressDialog(this.activity, this.activity.getString(R.string._play_progress_d_finish));
    }
}
