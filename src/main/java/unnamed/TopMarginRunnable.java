/*
 * Pushes a native ad's close button down by a fixed offset added to its current top margin, then
 * requests a new layout.
 */
package unnamed;

import android.view.ViewGroup;

public class TopMarginRunnable implements Runnable {

    public final NativeAdView view;
    public final int topOffset;

    public TopMarginRunnable(NativeAdView view, int topOffset) {
        this.view = view;
        this.topOffset = topOffset;
    }

    @Override
    public void run() {
        CloseButton closeButton = NativeAdView.getCloseButton(this.view);
        int offset = this.topOffset;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
        // The offset adds to the existing margin: a margin of 10 and an offset of 24 give 34, and
        // running again would add 24 more.
        closeButton.topPosition = offset + layoutParams.topMargin;
        layoutParams.setMargins(layoutParams.leftMargin, closeButton.topPosition, layoutParams.rightMargin, layoutParams.bottomMargin);
        closeButton.requestLayout();
    }
}
