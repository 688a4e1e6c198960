/*
 * Cancelling the progress dialog aborts the owning PuzzleActivity's rank request, passing true to
 * its cancel, and then closes that activity.
 */
package unnamed;

import android.content.DialogInterface;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class PuzzleCancelListener implements DialogInterface.OnCancelListener {
    public final RankAllCallback owner;

    public PuzzleCancelListener(RankAllCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PuzzleActivity.getRankRequest(owner.activity).cancel(true);
        owner.activity.finish();
    }
}
