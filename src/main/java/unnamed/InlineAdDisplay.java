/*
 * Timer-driven controller that puts an inline ad container on screen when playback starts and
 * hands control back to the InterstitialShower when it ends. onStart adds the container to
 * parentView, or else to the activity's content at margins from the placement, then calls
 * placement.onLoad; onFinish marks the placement displayed, notifies the listener, shows the
 * placement's next ad and clears the controller's current timer.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/***
 * 인라인 광고 표시를 위한 컨트롤러
 *
 */
public final class InlineAdDisplay extends PlaybackTimer {

    public final Activity activity;
    public final AdBase placement;
    public final RelativeLayout container;
    public final ViewGroup parentView;
    public final InterstitialShower controller;

    public InlineAdDisplay(InterstitialShower controller, ViewGroup parentView, RelativeLayout container, AdBase placement, Activity activity) {
        this.controller = controller;
        this.parentView = parentView;
        this.container = container;
        this.placement = placement;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        ColorUtils.logThrowable((Throwable) null);
        // These params are used only in the activity branch; a parent view gets the container with
        // its default layout.
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        if (this.parentView != null) {
            this.parentView.addView(this.container);
        }
        else {
            localLayoutParams.topMargin = this.placement.failCount;
            localLayoutParams.leftMargin = this.placement.retryCount;
            localLayoutParams.gravity = 48;
            // A finishing activity gets no container, but placement.onLoad still runs.
            if (this.activity != null && !ActivityUtils.isFinishing(this.activity)) {
                this.activity.addContentView(this.container, localLayoutParams);
            }
        }
        this.placement.onLoad();
    }

    @Override
    public final void onFinish() {
        this.placement.state = AdViewState.DISPLAYED;
        this.controller.listener.onDisplayed();
        this.controller.showAd(this.placement.nextAd);
        this.controller.currentTimer = null;
        // Only when repeatCount is above zero is the container taken off parentView; otherwise it
        // stays attached.
        if (this.controller.repeatCount > 0 && this.parentView != null) {
            this.parentView.removeView(this.container);
        }
    }

    @Override
    public final void onStop() {
        this.controller.listener.onStopped();
    }
}
