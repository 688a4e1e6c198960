/*
 * On the gauge frame's next global layout, stores the frame width in gaugeWidth before calling
 * createAnimation and starting the bar animation. It then removes itself from the observer, so
 * this runs once per registration.
 */
package unnamed;

import android.view.ViewTreeObserver;

public class WidthAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SimpleHorizontalGauge owner;

    public WidthAnimationListener(SimpleHorizontalGauge owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.gaugeWidth = owner.frame.getWidth();
        owner.bar.startAnimation(owner.createAnimation());
        owner.frame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
