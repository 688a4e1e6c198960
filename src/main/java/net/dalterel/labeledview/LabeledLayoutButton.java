/*
 * Label layout that also acts as a button: after the label attributes are read, it creates a
 * ButtonDelegate around itself and lets it read the same attributes.
 */
package net.dalterel.labeledview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import unnamed.ButtonBehavior;
import unnamed.ButtonDelegate;

public class LabeledLayoutButton extends LabeledLayout implements ButtonBehavior {

    /**
     * Null until initAttributes runs, so any use before then throws NullPointerException.
     */
    public ButtonDelegate buttonHelper;

    public LabeledLayoutButton(Context context) {
        super(context);
    }

    public LabeledLayoutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabeledLayoutButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LabeledLayoutButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void initAttributes(@Nullable AttributeSet attrs) {
        super.initAttributes(attrs);
        // Created after super.initAttributes so the label setup is finished before the delegate
        // reads its own attributes.
        buttonHelper = new ButtonDelegate(this);
        buttonHelper.readAttributes(attrs);
    }

}
