/*
 * Animation listener that acts when an animation finishes. It posts an AnimationStarter built from
 * itself to the handler, so the follow-up work runs on that handler's thread rather than inside
 * the animation callback.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

public final class AnimationEndPoster implements Animation.AnimationListener {
    public final Handler handler;
    public final View view;
    public final Animation animation;

    public AnimationEndPoster(Handler handler, View view, Animation animation) {
        this.handler = handler;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        this.handler.post(new AnimationStarter(this));
    }

    /**
     * Repeat and start events trigger nothing; only the end posts work.
     */
    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }
}
