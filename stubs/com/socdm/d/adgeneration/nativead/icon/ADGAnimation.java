/*
 * Stand-in for the Ad Generation (ADG) SDK's information-icon animation, which no registry serves:
 * widens or narrows a view from one width to another.
 */
package com.socdm.d.adgeneration.nativead.icon;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ADGAnimation extends Animation {
    public final View view;
    public final int fromWidth;
    public final int toWidth;

    public ADGAnimation(View view, int fromWidth, int toWidth, long durationMs) {
        this.view = view;
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
        setDuration(durationMs);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().width = (int) (fromWidth + (toWidth - fromWidth) * interpolatedTime);
        view.requestLayout();
    }
}
