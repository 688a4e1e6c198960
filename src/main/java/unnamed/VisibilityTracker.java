/*
 * Runs as a repeated task that measures what percentage of the ad view is visible on screen, reads
 * the device volume and the bridge size, and pushes changes into the shared EventFilter. The
 * EventFilter holds everything carried between runs: the last report time, the stored size,
 * exposure and volume, and the session id used to find the bridge. Size changes are reported in
 * the run that sees them. Exposure and volume reports happen at most once per 200 ms.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

// -- Computes the exposure of the ad view and reports size, exposure and volume changes
public class VisibilityTracker
        implements Runnable {
    /**
     * Holds all state carried between runs and receives the size and exposure callbacks; this
     * class keeps none of its own.
     */
    public final EventFilter eventFilter;

    /**
     * When true, the area returned by ViewabilityUtils.computeVisibleArea is subtracted from the visible
     * area before exposure is computed.
     */
    public final boolean checkOverlap;

    public VisibilityTracker(EventFilter eventFilter, boolean checkOverlap) {
        this.eventFilter = eventFilter;
        this.checkOverlap = checkOverlap;
    }

    @Override
    public void run() {
        // -- Initialize the timestamp on the first run
        if (EventFilter.getTimestamp(eventFilter) == 0) {
            // Seeding with the current time means the first exposure report can happen only on a
            // run more than 200 ms later.
            EventFilter.setTimestamp(eventFilter, System.currentTimeMillis());
        }
        View adView = (View) eventFilter.getParent();
        TaskEvent taskEvent = ColorUtils.getController().getSessionStore().sessions.get(EventFilter.getAdSessionId(eventFilter));
        // When no session matches the id, the bridge is null and the ad also counts as not
        // expanded below.
        MraidBridge bridge = (taskEvent == null) ? null : taskEvent.getBridge();
        Context context = ColorUtils.getContext();

        // -- Calculate exposure level
        float exposure = 0f;
        // An expanded ad, meaning one with a session, is still measured when the activity lacks
        // window focus.
        boolean expanded = (taskEvent != null);
        if (adView == null) {
            // -- Failed to identify, nowhere to start
        } else if (context == null) {
            // -- No context available
        } else if (adView.getVisibility() != View.VISIBLE) {
            // -- Invisible view, do not calculate further
        } else if (ViewabilityUtils.getViewAlpha(adView) == 0) {
            // -- Transparent view, do not calculate further
        } else if (context instanceof Activity && !((Activity) context).hasWindowFocus() && !expanded) {
            // -- No window focus
        } else if (adView.getHeight() > 0 && adView.getWidth() > 0) {
            // -- Determine how much of the view is visible on screen
            int viewArea = adView.getHeight() * adView.getWidth();
            Rect viewRect = new Rect();
            // When no part of the view is visible, this returns false, and the later check on
            // successful leaves exposure at 0.
            boolean successful = adView.getGlobalVisibleRect(viewRect);

            int[] topLeft = {-1, -1};
            int[] bottomRight = {-1, -1};
            adView.getLocationInWindow(topLeft);
            bottomRight[0] = topLeft[0] + adView.getWidth();
            bottomRight[1] = topLeft[1] + adView.getHeight();
            int screenHeight = ViewabilityUtils.getScreenHeight(context);
            int screenWidth = ViewabilityUtils.getScreenWidth(context);

            // A view lying wholly left of or above the window origin, or starting past the
            // screen's right or bottom edge, counts as 0.
            if (bottomRight[0] < 0 || bottomRight[1] < 0
                    || topLeft[0] > screenWidth || topLeft[1] > screenHeight) {
                // Off screen
            } else if (viewRect.top == 0 && topLeft[1] > (screenHeight / 2)) {
                // If view top is cut off screen, only count visible if top half of screen.
            } else if (successful && viewRect.height() * viewRect.width() > 0) {
                float visibleArea = viewRect.height() * viewRect.width();
                if (checkOverlap) {
                    try {
                        float overlappedArea = ViewabilityUtils.computeVisibleArea(adView, viewRect, visibleArea, false);
                        // An overlap that is zero, negative or larger than the visible area is
                        // ignored, as is a failed computation. In those cases the visible area is
                        // left unchanged.
                        if (overlappedArea > 0 && overlappedArea <= visibleArea) {
                            visibleArea -= overlappedArea;
                        }
                    } catch (Exception e) {
                        // Exposure check failed
                    }
                }
                // For example, a 200 by 100 view has an area of 20000. A visible rect of 200 by 50
                // gives 10000, and subtracting an overlap of 2000 leaves 8000, so exposure is 40.
                // The clamp keeps the result within 0 to 100.
                exposure = visibleArea / viewArea * 100;
                exposure = (exposure < 0) ? 0 : ((exposure > 100) ? 100 : exposure);
            }
        } else if (adView.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int[] topLeft = {-1, -1};
            int[] bottomRight = {-1, -1};
            adView.getLocationInWindow(topLeft);
            bottomRight[0] = topLeft[0] + adView.getWidth();
            bottomRight[1] = topLeft[1] + 1;
            Rect viewRect = new Rect(topLeft[0], topLeft[1], bottomRight[0], bottomRight[1]);

            int screenHeight = ViewabilityUtils.getScreenHeight(context);
            int screenWidth = ViewabilityUtils.getScreenWidth(context);
            if (bottomRight[0] < 0 || bottomRight[1] < 0
                    || topLeft[0] > screenWidth || topLeft[1] > screenHeight) {
                // Off screen
            } else if (viewRect.top == 0 && topLeft[1] > (screenHeight / 2)) {
                // If view top is cut off screen, only count visible if top half of screen.
            } else if (viewRect.height() * viewRect.width() > 0) {
                float viewArea = viewRect.height() * viewRect.width();
                float visibleArea = viewArea;
                if (checkOverlap) {
                    try {
                        float overlappedArea = ViewabilityUtils.computeVisibleArea(adView, viewRect, viewArea, true);
                        if (overlappedArea > 0 && overlappedArea <= viewArea) {
                            visibleArea -= overlappedArea;
                        }
                    } catch (Exception e) {
                        // Exposure check failed
                    }
                }
                exposure = visibleArea / viewArea * 100;
                exposure = (exposure < 0) ? 0 : ((exposure > 100) ? 100 : exposure);
            }
        }
        // Without a context, the volume is reported as 0.
        double volume = (context == null) ? 0 : Dispatcher.getVolumeLevel(Dispatcher.getAudioManager(context));
        int sizeX = Dispatcher.getBridgeWidth(bridge);
        int sizeY = Dispatcher.getBridgeHeight(bridge);
        // Compares the bridge size against the values stored through getSizeX and getPlayheadMs.
        // Any difference is stored and reported at once, outside the 200 ms throttle.
        boolean force = (sizeX != EventFilter.getSizeX(eventFilter) || sizeY != EventFilter.getPlayheadMs(eventFilter));
        if (force) {
            EventFilter.setSizeX(eventFilter, sizeX);
            EventFilter.setPlayheadMs(eventFilter, sizeY);
            EventFilter.onSizeChangeStatic(eventFilter, sizeX, sizeY, bridge);
        }

        // -- Call onExposureChange if more than 200 ms have passed
        long now = System.currentTimeMillis();
        if (EventFilter.getTimestamp(eventFilter) + 200 < now) {
            EventFilter.setTimestamp(eventFilter, now);

            // A report is sent only for a changed exposure or volume, or for a size change in this
            // same run. Unchanged values are simply stored again.
            if (EventFilter.getExposure(eventFilter) != exposure || EventFilter.getVolume(eventFilter) != volume || force) {
                EventFilter.onExposureChangeStatic(eventFilter, exposure, volume);
            }
            // Stored values change only in runs past the throttle. A change that reverts between
            // two such runs is therefore never reported.
            EventFilter.setExposure(eventFilter, exposure);
            EventFilter.setVolume(eventFilter, volume);
        }
    }
}
