/*
 * Shows an ad inline for a spot. It either reuses the current ad (RequestMode2 non-zero) or
 * creates a WebViewAd and starts it loading, then builds its view and an InlineAdDisplay and loads
 * the ad into them. Failures are reported through errorReporter together with notifyLoadFailed or
 * a posted ErrorCallbackTask. pause and dispose act on the state and display that show leaves
 * behind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class InterstitialShower extends SpotState {

    @Override
    public final void show(Activity activity, Renderer renderer, Point point, boolean isParentScrollable,
                    ViewGroup parentView, AdListener listener, PlaybackOptions options,
                    boolean isInterstitial, boolean isParentRemovable, boolean nonIconClickable) {
        if (activity == null) {
            return;
        }

        // Returns only when the window is missing and the activity is also inactive; an inactive
        // activity that still has a window goes on.
        if (activity.getWindow() == null && !ActivityUtils.isActive(activity)) {
            return;
        }

        // Left and top come from point, while right and bottom are inherited fields that this
        // method does not compute.
        final Rect rect = new Rect(point.x, point.y, right, bottom);

        AdBase adBase;
        if (this.RequestMode2 != 0) {
            adBase = getCurrentAd();
            if (adBase != null) {
                adBase.nextAd = renderer;
            }
        } else {
            adBase = null;
            try {
                adBase = new WebViewAd(this,
                        ImobileAdsManager.instance.context,
                        this.errorReporter, false);
                adBase.nextAd = renderer;
                final Context context = ImobileAdsManager.instance.context;
                adBase.startLoading(this);
            } catch (RequestException e2) {
                this.errorReporter.report(e2.code);
                notifyLoadFailed(renderer);
                onShowComplete();
                return;
            }
        }

        if (adBase != null) {
            try {
                adBase.listener = listener;
                adBase.playbackOptions = options;
                adBase.interstitial = isInterstitial;
                ColorUtils.logThrowable(null);
                final RelativeLayout setup = adBase.createView(activity);
                // Each show replaces the display, so dispose finishes only the most recent one.
                this.display = new InlineAdDisplay(this, parentView, setup, adBase, activity);
                adBase.load(this, this.display, rect, isParentRemovable, nonIconClickable);
            } catch (RequestException er) {
                this.errorReporter.report(er.code);
                notifyLoadFailed(renderer);
            }
        } else {
            this.errorReporter.report(AdErrorCode2.AD_NOT_READY);
            if (renderer != null) {
                // Posted rather than called, so the renderer hears of the failure after show has
                // returned.
                this.handler.post(new ErrorCallbackTask(this, renderer));
            }
        }
        // Reached on both the success and the failure paths, but not after the early returns at
        // the top.
        onShowComplete();
    }

    @Override
    public final void pause() {
        // Pause applies only from START; calls in any other state change nothing.
        if (this.status == SpotStatus.START) {
            setStatus(SpotStatus.PAUSE);
        }
    }

    @Override
    public final void dispose() {
        if (this.display != null) {
            this.display.onFinish();
        }
    }
}
