/*
 * Mirrors window focus into the ad view's visibility: gaining focus marks it visible and losing
 * focus marks it not visible.
 */
package unnamed;

import android.view.ViewTreeObserver;

public class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final BaseAdView owner;

    public WindowFocusListener(BaseAdView imobileBaseAdView) {
        this.owner = imobileBaseAdView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        owner.setVisible(hasFocus);
    }
}
