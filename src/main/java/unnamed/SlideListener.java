package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.ArrayList;

/**
 * Listens to the slide-in of one answer button; when the last button's slide ends, every button
 * becomes clickable again.
 */
public class SlideListener implements Animation.AnimationListener {
    public final AnswerAnimation host;
    public final ArrayList<ViewGroup> buttons;
    public final int index;

    public SlideListener(AnswerAnimation host, ArrayList<ViewGroup> buttons, int index) {
        this.host = host;
        this.buttons = buttons;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (index == buttons.size() - 1) {
            for (ViewGroup button : buttons) {
                button.setClickable(true);
                button.setFocusable(true);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
