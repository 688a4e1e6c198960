/*
 * Click listener that takes an OldTitleActivity, keeps nothing, and does nothing on click.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.deprecated.OldTitleActivity;

public class CutinButtonListener implements View.OnClickListener {

	public CutinButtonListener(OldTitleActivity fragment){
	}
	
	
	@Override
	public void onClick(View v) {
		// 何もしない.
	}

}
