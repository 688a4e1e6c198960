/*
 * Dialog key listener that consumes back and search presses, so the dialog's default handling
 * never sees them; other keys pass on.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {

			consumed = true;
		}
		return consumed;
	}
}
