/*
 * Animation listener that, when the animation ends, re-enables clicks on the QuestionButtonsView
 * and on each of its button groups; start and repeat do nothing.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class EndAnimationListener implements Animation.AnimationListener {
    public final QuestionButtonsView owner;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public EndAnimationListener(QuestionButtonsView questionButtonsView) {
        owner = questionButtonsView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.clickable = true;
        for (ViewGroup group : owner.buttons) {
            group.setClickable(true);
        }
    }
}
