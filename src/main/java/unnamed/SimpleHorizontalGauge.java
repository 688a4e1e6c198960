/*
 * Horizontal progress gauge that keeps its range, current value and colours, and animates its
 * bar sliding from pivotX to currentValue. setMax keeps the range positive, and start either
 * waits for a global layout pass on frame or animates at once.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.ColorInt;

/**
 * Show a horizontal progress bar
 */
public class SimpleHorizontalGauge {

    public Activity activity;
    public ViewGroup frame, bar;
    public int gaugeWidth = 0;
    /** Height of the gauge in dp. */
    public int height = 1;
    public int startValue = 10;

    @ColorInt
    public int activeColor;

    @ColorInt
    public int inactiveColor;
    public int maxValue = 100;
    public int step = 1;
    public int currentValue = 0;
    public int pivotX = 0;
    public int visibility = View.VISIBLE;

    public SimpleHorizontalGauge(Activity activity, ViewGroup frame) {
        this.activity = activity;
        this.frame = frame;
        // Default colours are a dark and a light grey; the fields are public and can be
        // overwritten.
        activeColor = Color.parseColor("#555555");
        inactiveColor = Color.parseColor("#CCCCCC");
    }

    public final Animation createAnimation() {
        // Offsets are fractions of maxValue shifted by -1. Example: maxValue 100, pivotX 0 and
        // currentValue 40 give a unit of 0.01, fromX -1 and toX -0.6. setMax and the default keep
        // maxValue positive, but a direct assignment of 0 would make the float division yield
        // Infinity, not throw.
        float oneProgressionUnit = 1f / (float)maxValue;
        float fromX = - 1 + (float)pivotX * oneProgressionUnit;
        float toX = -1 + oneProgressionUnit * (float)currentValue;

        Animation animation = ColorUtils.createSlideAnimation(fromX, toX, 500, null);
        return animation;
    }


    /**
     * Show gauge animation
     */
    public final void start() {
        // When visible, the work is handed to a WidthAnimationListener on frame's global
        // layout; otherwise bar is animated immediately.
        if (visibility == View.VISIBLE) {
            frame.getViewTreeObserver().addOnGlobalLayoutListener(new WidthAnimationListener(this));
        } else {
            bar.startAnimation(createAnimation());
        }
    }

    /**
     * Sets the max value for gauge; values that are not positive are ignored.
     *
     * @param max
     *          Max value for gauge
     */
    public void setMax(int max) {
        if (max > 0) {
            maxValue = max;
        }
    }
}
