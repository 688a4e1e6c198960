/*
 * Click handler that dismisses the puzzle dialog and then picks the next step. A new best in mode
 * 1 leads to a 5,000 dummy dialog with the rank handler, possibly after a video ad; every other
 * case opens the save dialog.
 */
package unnamed;

import android.view.View;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class PuzzleDialogClickListener implements ButtonDialog.DialogClickListener {

        public final PuzzleActivity activity;

        public PuzzleDialogClickListener(PuzzleActivity a) { super(); activity = a; }

        @Override
        public void onClick(DialogUnitFragment dialog, View clickedView) {
                dialog.dismiss();

                // Video counts as done when the video string resource is "none" or the video stage
                // has reached the number of break points.
                boolean IsVideo = activity.getString(R.string.video_puzzle_main).equals("none")
                        || activity.getVideoPointInstance().getStage() == activity.getVideoPointInstance().breakPoints.length;
                //--new_best
                if (PuzzleActivity.getNewBest(activity) == true && 1 == PuzzleActivity.getMode(activity)) {
                        //--new_best_fv -> save_rank_query
                        if (IsVideo) {
                                // Reached for a new best in mode 1 when video is already done.
                                activity.showDummyDialog(PuzzleActivity.getRankAllHandler(activity),5000);
                        } else if (!PuzzleActivity.playVideoAd(activity)) {
                                // The same dummy dialog is shown when playVideoAd returns false;
                                // when it returns true, nothing further happens here.
                                activity.showDummyDialog(PuzzleActivity.getRankAllHandler(activity), 5000);
                        }

                } else {
                        // Any case that is not a new best in mode 1, e.g. a new best in mode 2,
                        // ends here.
                        PuzzleActivity.showSaveDialog(activity);
                }
        }
}
