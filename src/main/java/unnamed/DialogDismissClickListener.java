package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class DialogDismissClickListener implements View.OnClickListener {

	// dependencies
	public final PuzzleDialogHandler owner;

	public DialogDismissClickListener(PuzzleDialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// dismiss the showing dialog and resume unless the game is over
		this.owner.activity.currntShowingDialog.dismiss();
		if (!PuzzleActivity.isGameOver(this.owner.activity)) {
			PuzzleActivity.resumeGame(this.owner.activity);
		}
	}
}
