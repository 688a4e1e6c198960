/*
 * Second tab of the puzzle course dialog's ranking: closes the dialog and asks for the monthly
 * ranking; when no request could be sent, the course dialog is shown again.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class TabClickListener2 implements View.OnClickListener {

	public final PuzzleDialogHandler owner;

	public TabClickListener2(PuzzleDialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.activity.currntShowingDialog.dismiss();
		if (!PuzzleActivity.requestMonthlyRanks(this.owner.activity)) {
			PuzzleActivity.showConfirmDialog(this.owner.activity);
		}
	}
}
