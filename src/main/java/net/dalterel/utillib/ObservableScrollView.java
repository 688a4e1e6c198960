/*
 * ScrollView that reports scrolling to a listener: reaching the top, reaching the bottom, or the
 * direction of a scroll in between. A report in between turns scrollEnabled off, so later reports
 * stop until it is set true again, and posts a ScrollStateRunnable for this view after 500 ms.
 * lastScrollY follows every scroll whether or not a listener is set.
 */
package net.dalterel.utillib;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.ScrollStateRunnable;

public class ObservableScrollView extends ScrollView {

    public ScrollListener scrollListener = null;
    public boolean scrollEnabled = true;
    public int lastScrollY = 0;

    public interface ScrollListener {
        void onButton();
        void onScrollToBottom();
        void onScrollToTop();
        void onTop();
    }


    //Constructor
    public ObservableScrollView(Context context){
        super(context);
    }

    public ObservableScrollView (Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public ObservableScrollView (Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
    }

    public static boolean setScrollEnabled(ObservableScrollView view, boolean enabled) {
        view.scrollEnabled = enabled;
        return enabled;
    }

    public static ScrollListener getScrollListener(ObservableScrollView view) {
        return view.scrollListener;
    }

    public static int getLastScrollY(ObservableScrollView view) {
        return view.lastScrollY;
    }


    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // Recorded before the listener check, so it stays current even while reports are off.
        lastScrollY = top;
        if (scrollListener != null && scrollEnabled) {
            // ScrollTop
            if (top <= 0) {
                scrollListener.onTop();

                // Bottom reached
            } else if (getHeight() + top >= getChildAt(0).getHeight()) {
                scrollListener.onButton();

                // Scrolling in between
            } else {
                // ScrollLock
                scrollEnabled ^= true;

                // ScrollDown
                if (oldTop < top) {
                    scrollListener.onScrollToBottom();

                    // ScrollUp
                } else {
                    scrollListener.onScrollToTop();
                }

                // Reset state after a delay
                new Handler().postDelayed(new ScrollStateRunnable(this), 500);
            }
        }
    }

    public void setScrollListener(ScrollListener listener){
        scrollListener = listener;
    }

}
