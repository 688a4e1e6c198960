package unnamed;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class PuzzleTickListener implements PuzzleGame.TickListener {

	public final PuzzleActivity activity;

	public PuzzleTickListener(PuzzleActivity activity) {
		this.activity = activity;
	}

	public void onTick(long hours, long minutes, long seconds) {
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
