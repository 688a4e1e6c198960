/*
 * Runs the owner's collapse step, SwipeDismissListener.collapseView, once its animator finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hands the end of an animation to its SwipeDismissListener;
 * failures are passed to ErrorLogger.
 */
public class AnimationEndListener extends AnimatorListenerAdapter {
    public final SwipeDismissListener owner;

    public AnimationEndListener(SwipeDismissListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // Catching Throwable, Errors included, keeps any failure from reaching the animator
            // that made the callback.
            SwipeDismissListener.collapseView(owner);
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }
}
