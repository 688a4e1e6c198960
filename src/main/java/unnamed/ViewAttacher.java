/*
 * Moves one BaseAdView into the marker view most recently attached, holding a lock so that
 * concurrent attach calls apply one at a time.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ViewAttacher {
    public Marker attached;
    public final BaseAdView view;
    public final Object lock = new Object();

    public void attach(@NonNull Marker marker) {
        synchronized (lock) {
            // Attaching the same marker again is skipped, so the view is not removed and added
            // back.
            if (attached != marker) {
                attached = marker;
                ViewUtils.removeFromParent(view);
                BaseAdView baseAdView = view;
                // Every marker passed in must be an ItemLayoutView, or this cast throws
                // ClassCastException.
                ItemLayoutView fidoView = (ItemLayoutView) marker;
                fidoView.addView(baseAdView);
                baseAdView.addTrackedView(fidoView);
                CreativeSet creativeSet = fidoView.layout;
                if (creativeSet != null) {
                    baseAdView.setLayoutConfig(fidoView.findMovieSource(creativeSet));
                    fidoView.layoutItems(baseAdView.getCurrentPosition(), fidoView.getWidth(), fidoView.getHeight());
                }
            }
        }
    }

    public ViewAttacher(@NonNull BaseAdView baseAdView) {
        view = baseAdView;
    }
}
