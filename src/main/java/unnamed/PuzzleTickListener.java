/*
 * On time up, converts the activity's own time parts, not the passed arguments, to milliseconds
 * and stores them as the record. A finished engine shows the timeout dialog. Otherwise it works
 * out the new-best flag, shows the clear dialog, and saves only a new best.
 */
package unnamed;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class PuzzleTickListener implements PuzzleGame.Listener {

	public final PuzzleActivity activity;

	public PuzzleTickListener(PuzzleActivity activity) {
		this.activity = activity;
	}

	public void onTimeUp(long minutes, long seconds, long centis) {
		final long ms = PuzzleActivity.toMillis(activity, PuzzleActivity.getTimeParts(activity)[0],
				PuzzleActivity.getTimeParts(activity)[1], PuzzleActivity.getTimeParts(activity)[2]);
		PuzzleActivity.setRecord(activity, ms);

		if (PuzzleActivity.getGameEngine(activity).finished) {
			PuzzleActivity.showTimeoutDialog(activity);
		} else {
			PuzzleActivity.setNewBest(activity, PuzzleActivity.isNewRecord(activity));
			PuzzleActivity.showClearDialog(activity);

			if (PuzzleActivity.getNewBest(activity)) {
				PuzzleActivity.saveRecord(activity);
			}
		}
	}

}
