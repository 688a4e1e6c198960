/*
 * FrameLayout that wraps the holder's item view and sizes itself from the creative's base width
 * and height. onMeasure turns the incoming specs into exact sizes in one of three ways. A positive
 * fixed width is used with a height from scaleForCreative. An unspecified width is derived from
 * the height and the ratio once loaded. An unspecified height comes from scaleForCreative. The
 * child is then fitted inside, centred and keeping its ratio, before the normal FrameLayout
 * measure runs.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class FixedSizeFrameLayout extends FrameLayout {
    public final CustomLayoutController adHolder;
    /**
     * Any value above 0 overrides the parent's width spec. At 0 or below, the incoming specs
     * decide.
     */
    public final int fixedWidth;

    public FixedSizeFrameLayout(@NonNull Context context, CustomLayoutController adHolder, int fixedWidth) {
        super(context);
        try {
            this.adHolder = adHolder;
            this.fixedWidth = fixedWidth;
            // Errors during construction are logged and then rethrown, so creation still fails.
            addView(this.adHolder.callbacks);
        } catch (Throwable t) {
            ErrorLogger.logError(t);
            throw t;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if (fixedWidth > 0) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(fixedWidth, View.MeasureSpec.EXACTLY);
                int fixedHeight = adHolder.scaleForCreative(fixedWidth);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(fixedHeight, View.MeasureSpec.EXACTLY);
            }
            else if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                CreativeSet ratio = adHolder.callbacks.layout;
                int width = 0;
                // The width stays 0 until the controller reports LOADED and a layout exists.
                if (adHolder.controller.getState() == LoadState.LOADED && ratio != null) {
                    // The multiplication comes first in integer math. For example, a height of 250
                    // with base 320x50 gives 250*320/50 = 1600.
                    width = height * ratio.baseWidth / ratio.baseHeight;
                }
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            }
            else if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                int height = adHolder.scaleForCreative(width);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            }

            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            ItemLayoutView mediaView = adHolder.callbacks;
            CreativeSet ratio = mediaView.layout;
            if (ratio != null) {
                // Cross-multiplying compares the two aspect ratios without division. For a
                // 1080x400 area with base 320x50, 128000 is not below 54000, so the child gets
                // 1080 x 168 (54000/320, truncated).
                int scaledWidth = ratio.baseWidth * height;
                int scaledHeight = ratio.baseHeight * width;
                // fit the media view into the measured area, keeping its aspect ratio
                mediaView.setLayoutParams(scaledWidth < scaledHeight
                        ? new FrameLayout.LayoutParams(scaledWidth / ratio.baseHeight, height, Gravity.CENTER)
                        : new FrameLayout.LayoutParams(width, scaledHeight / ratio.baseWidth, Gravity.CENTER));
            }
        } catch (Throwable t) {
            // Errors are logged and swallowed, so super.onMeasure below still runs with whatever
            // specs were set.
            ErrorLogger.logError(t);
        }

        // Calling super is required to record a measured size for this view and its child.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
