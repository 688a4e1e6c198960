/*
 * Reacts to a skipped video in PuzzleActivity by showing the clear dialog, then a centered color
 * toast with a fixed message.
 */
package unnamed;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class AdFrameListenerImpl implements AdManager2.AdFrameEventListener {
    public final PuzzleActivity activity;

    public AdFrameListenerImpl(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkipped(int position) {
        PuzzleActivity.showClearDialog(this.activity);
        this.activity.showColorToastAtCenter("集計をキャンセルしました", 1);
    }
}
