/*
 * Runnable that sets the given view clickable when run.
 */
package unnamed;

import android.view.View;

public final class EnableClickRunnable implements Runnable {

	public final View view;
	
	public EnableClickRunnable(View view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		view.setClickable(true);
	}
}
