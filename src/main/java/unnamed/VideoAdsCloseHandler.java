/*
 * Handles a closed video ad: finish state 200 first opens the save dialog, and a video point toast
 * is shown for every state.
 */
package unnamed;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class VideoAdsCloseHandler implements AdManager2.AdEventListener {
    public final PuzzleActivity activity;
    public VideoAdsCloseHandler(PuzzleActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onVideoAdsClosed(int finishState) {
        if (finishState == 200) PuzzleActivity.showSaveDialog(activity);
        activity.showVideoPointToast();
    }
}
