/*
 * Closes the given MiniShindanActivity by calling finish when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.MiniShindanActivity;

public class FinishClickListener implements View.OnClickListener {

	// properties
	public final MiniShindanActivity activity;

	public FinishClickListener(MiniShindanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
