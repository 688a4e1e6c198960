/*
 * Animation listener that, when an animation ends, posts an ExecuteTask wrapping itself to the
 * held handler. The follow-up work on the stored view therefore runs on that handler's thread
 * after the callback returns.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

public final class TaskOwner implements Animation.AnimationListener {
    public final Handler handler;
    public final View view;

    public TaskOwner(Handler handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        handler.post(new ExecuteTask(this));
    }
}
