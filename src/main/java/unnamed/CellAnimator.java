/*
 * Runnable that reveals one answer cell at index i of a QuestionButtonsView. It gives the button a
 * slide animation, shows the choice text and adds the button to its container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CellAnimator implements Runnable {
	public final int i;
	public final QuestionButtonsView that;
	public CellAnimator(QuestionButtonsView that, int position) {
		this.that = that;
		this.i = position;
	}
	@Override public void run() {
		final ViewGroup containerView = that.containers.get(i);
		final ViewGroup buttonView = that.buttons.get(i);
		final TextView choiceTextView = that.textViews.get(i);
		// Only the last index gets the end listener. For example, with 4 choices, indexes 0 to 2
		// slide with no listener and index 3 gets EndAnimationListener.
		if (that.choiceCount - 1 > i) { //not last cell
			buttonView.setAnimation(that.createSlideAnimation(null));
		} else { // last cell
			buttonView.setAnimation(that.createSlideAnimation(new EndAnimationListener(that)));
		}
		choiceTextView.setVisibility(View.VISIBLE);
		containerView.addView(that.buttons.get(i));
	}
}
