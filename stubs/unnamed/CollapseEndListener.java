/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.CollapseEndListener): when the collapse animation of a swiped-away view ends, the view is
 * given back its original height, position and opacity, hidden from layout, and the touch-down
 * callback is told that it was dismissed. */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class CollapseEndListener extends AnimatorListenerAdapter {
    public final SwipeDismissListener listener;
    public final ViewGroup.LayoutParams params;
    public final int originalHeight;

    public CollapseEndListener(SwipeDismissListener listener, ViewGroup.LayoutParams params, int originalHeight) {
        this.listener = listener;
        this.params = params;
        this.originalHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            View view = listener.view;
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
            view.setTranslationX(0);
            view.setTranslationY(0);
            params.height = originalHeight;
            view.setLayoutParams(params);
            ((TouchDownHandler) listener.touchDownCallback).onDismissed();
        } catch (Throwable t) {
            ErrorLogger.logError(t);
        }
    }
}
