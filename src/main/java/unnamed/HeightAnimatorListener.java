/*
 * Animator listener that writes each animated Integer into the shared layout params as the height.
 * It then reassigns those params to the panel's view, so the view resizes frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final SwipeDismissListener panel;
	public final ViewGroup.LayoutParams params;

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Any failure, such as an animated value that is not an Integer, is logged instead of
		// escaping the animation callback.
		try {
			this.params.height = (Integer) animation.getAnimatedValue();
			panel.view.setLayoutParams(this.params);
		} catch (Throwable th) {
			ErrorLogger.logError(th);
		}
	}

	public HeightAnimatorListener(SwipeDismissListener panel, ViewGroup.LayoutParams box) {
		this.panel = panel;
		this.params = box;
	}
}
