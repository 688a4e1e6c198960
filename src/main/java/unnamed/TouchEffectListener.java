/*
 * Touch listener that highlights a view while it is pressed. On press it tints the view with the
 * activity's sub color, and on release it clears the view to transparent.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import net.dalterel.pstemp.activities.deprecated.OldTitleActivity;

public class TouchEffectListener implements View.OnTouchListener {
	public final OldTitleActivity activity;
	public final View view;

	public TouchEffectListener(OldTitleActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			this.view.setBackgroundColor(ColorUtils.getColor(this.activity, OldTitleActivity.getSubColorRes(this.activity)));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release sets a fully transparent color instead of restoring any earlier background.
			this.view.setBackgroundColor(0x00000000);
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}

}
