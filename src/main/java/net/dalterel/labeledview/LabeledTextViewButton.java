/*
 * Text-view label layout that behaves as a button: once the parent attributes are read, a
 * ButtonDelegate wraps this view, reads its own attributes, and afterwards receives the size and
 * padding calls below. Those calls depend on the delegate created in initAttributes.
 */
package net.dalterel.labeledview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import unnamed.ButtonBehavior;
import unnamed.ButtonDelegate;

public class LabeledTextViewButton extends LabeledTextView implements ButtonBehavior {

    public ButtonDelegate buttonHelper;

    public LabeledTextViewButton(Context context) {
        super(context);
    }

    public LabeledTextViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabeledTextViewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LabeledTextViewButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void initAttributes(@Nullable AttributeSet attrs) {
        super.initAttributes(attrs);
        // The delegate is built only after the parent has finished initialising, so it sees a
        // fully set-up view.
        buttonHelper = new ButtonDelegate(this);
        buttonHelper.readAttributes(attrs);
    }

    /**
     * Sends size and buttonPadding as the first two arguments of the delegate's setPadding and
     * zero for the other three. It throws NullPointerException if called before initAttributes.
     */
    public void setButtonSize(int size, int buttonPadding) {
        buttonHelper.setPadding(size, buttonPadding, 0, 0, 0);
    }

    /**
     * Passes the four values through in the order left, top, right, bottom, with zero as the fifth
     * argument.
     */
    public void setButtonPadding(int leftDp, int topDp, int rightDp, int bottomDp) {
        buttonHelper.setPadding(leftDp, topDp, rightDp, bottomDp, 0);
    }

}
