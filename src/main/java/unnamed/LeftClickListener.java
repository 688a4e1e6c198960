/*
 * Forwards a view click to the confirm callback's left-button handler, passing along the dialog
 * this listener was built for.
 */
package unnamed;

import android.view.View;

public class LeftClickListener implements View.OnClickListener {
	public final ButtonDialog.ConfirmDialogListener listener;
	public final DialogUnitFragment dialog;

	public LeftClickListener(ButtonDialog controller, ButtonDialog.ConfirmDialogListener listener, DialogUnitFragment dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is passed through unchanged.
		this.listener.onClickLeft(this.dialog, v);
	}
}
