/*
 * Passes a click to onSafeClick only when at least 300 ms have passed since the previous click.
 */
package unnamed;

import android.view.View;

public class ClickDebouncer
implements View.OnClickListener {

	// properties
	public long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		long clickTime = System.currentTimeMillis();
		if (clickTime - this.lastClickTime >= 300) {
			// handle safe click
			this.onSafeClick(v);
		}
		// Updated even for dropped clicks, so steady rapid tapping stays blocked; the initial 0
		// lets the first click through.
		this.lastClickTime = clickTime;
	}

	public void onSafeClick(View v) {
		throw null;
	}
}
