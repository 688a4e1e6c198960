/*
 * Positions a LabeledView's badge once layout sizes are known. On the first global layout it asks
 * positionBadge for layout params, makes the badge visible, and then unregisters itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import net.dalterel.labeledview.base.LabeledView;

public class LabelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LabeledView label;

    public LabelLayoutListener(LabeledView label) {
        this.label = label;
    }

    /**
     * Places and shows the badge once the layout is known, then stops listening.
     */
    @Override
    public void onGlobalLayout() {
        // positionBadge receives the badge and its result becomes the badge's layout params.
        LabeledView.getBadge(label).setLayoutParams(this.label.positionBadge(LabeledView.getBadge(this.label)));
        LabeledView.getBadge(label).setVisibility(View.VISIBLE);
        // Unregistering makes this a one-shot listener: later layout passes do not reposition the
        // badge.
        label.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
