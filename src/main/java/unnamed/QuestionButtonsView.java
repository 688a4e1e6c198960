/*
 * Holds the answer-button views for one question and drives their entrance. setTexts fills the
 * text views, and startAnimations posts one CellAnimator per button at staggered delays.
 * createSlideAnimation builds a slide-in animation with an optional listener, and disableButtons
 * turns clicks off. The constructor leaves buttons and textViews null, so they must be filled
 * before these methods run.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;

public class QuestionButtonsView {
    public Activity activity;
    public ArrayList<ViewGroup> buttons;
    public int choiceCount = 3;
    public Callback callback;
    public ViewGroup container;
    public ArrayList<ViewGroup> containers;
    public boolean clickable = false;
    public int delayMillis = 1200;
    public int highlightColor = 0xFF000000;
    public ArrayList<TextView> textViews = null;

    public interface Callback {
    }

    public QuestionButtonsView(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setTexts(ArrayList<String> texts) {
        if (texts.size() != this.choiceCount) {
            Log.d(QuestionButtonsView.class.getSimpleName(), "Error \u30dc\u30bf\u30f3\u6570\u3068\u56de\u7b54\u6570\u304c\u7570\u306a\u308b");
        }
        // A size mismatch is only logged, and the loop fills the first min(texts, choiceCount)
        // views. With 4 texts and 3 choices, the fourth text is dropped.
        for (int i = 0; i < Math.min(texts.size(), this.choiceCount); i++) {
            this.textViews.get(i).setText(texts.get(i));
        }
    }

    // Each button starts its animation delayMillis later than the previous one.
    public void startAnimations() {
        int size = this.buttons.size();
        // With delayMillis 1200 and three buttons, the cells start at 1200, 2400 and 3600 ms, so
        // even the first waits one full step.
        int beginningDelayMillis = this.delayMillis;
        for (int i = 0; i < size; i++) {
            new Handler().postDelayed(new CellAnimator(this, i), beginningDelayMillis);
            beginningDelayMillis += this.delayMillis;
        }
    }

    public final TranslateAnimation createSlideAnimation(Animation.AnimationListener listener) {
        // Type 2 is RELATIVE_TO_PARENT. The view moves from one parent width to the left to its
        // laid-out spot over 1000 ms, with no vertical movement.
        TranslateAnimation ta = new TranslateAnimation(2, -1.0f, 2, 0.0f, 2, 0.0f, 2, 0.0f);
        ta.setDuration(1000);
        ta.setRepeatCount(0);
        // Keeps the final position once the animation ends instead of snapping back.
        ta.setFillAfter(true);
        if (listener != null) {
            ta.setAnimationListener(listener);
        }
        return ta;
    }

    public final void disableButtons() {
        // Clears the flag and each button's clickability together so the two stay in step.
        this.clickable = false;
        for (ViewGroup button : this.buttons) {
            button.setClickable(false);
        }
    }
}
