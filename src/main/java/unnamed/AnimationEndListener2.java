/*
 * When the animation ends, posts a ViewActionTask built around this listener to the host's handler
 * instead of acting inline.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener2 extends AnimatorListenerAdapter {

    public final SwipeDismissListener host;

    public AnimationEndListener2(SwipeDismissListener ll) {
        this.host = ll;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        host.handler.post(new ViewActionTask(this));
    }
}
