/*
 * Dialog click handler that cancels the clicked dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.socdm.d.adgeneration.ADG;

public class CancelClickListener implements DialogInterface.OnClickListener {

	public CancelClickListener(ADG.c listener) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
