/*
 * Turns scrolling back on, then reports which edge the view is at. It calls onTop when the last
 * scroll Y is zero or less, otherwise onButton when Y plus the view height reaches the first
 * child's height; for example 900 plus 300 against a child of 1200 calls onButton.
 */
package unnamed;

import net.dalterel.utillib.ObservableScrollView;

public class ScrollStateRunnable implements Runnable {
    public final ObservableScrollView view;

    public ScrollStateRunnable(ObservableScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ObservableScrollView.setScrollEnabled(view, true);
        if (ObservableScrollView.getLastScrollY(view) <= 0) {
            ObservableScrollView.getScrollListener(view).onTop();
        } else if (ObservableScrollView.getLastScrollY(view) + view.getHeight() >= view.getChildAt(0).getHeight()) {
            ObservableScrollView.getScrollListener(view).onButton();
        }
    }
}
