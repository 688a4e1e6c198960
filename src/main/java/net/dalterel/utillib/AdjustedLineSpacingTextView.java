/*
 * TextView that, below Lollipop, takes the gap between line height and font spacing off its bottom
 * padding; each constructor and every setLineSpacing call recomputes it.
 */
package net.dalterel.utillib;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdjustedLineSpacingTextView extends TextView {

    /**
     * Gap last taken off the bottom padding, in whole pixels; it starts at 0, so the first
     * adjustment subtracts the full gap.
     */
    private int mAppliedLineGap;

    public AdjustedLineSpacingTextView(Context context) {
        super(context);
        adjustPadding();
    }

    public AdjustedLineSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adjustPadding();
    }

    public AdjustedLineSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adjustPadding();
    }

    public final void adjustPadding() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Paint paint = getPaint();
            float spacing = paint.getFontSpacing();
            float baseline = getLineHeight();
            float lineGap = baseline - spacing;

            // Adding the previous gap back before subtracting the new one keeps repeated calls
            // from piling up: padding 10 with gap 3 gives 7, and if the gap later becomes 5, 7 + 3
            // - 5 gives 5, not 2.
            setPadding(
                getPaddingLeft(),
                getPaddingTop(),
                getPaddingRight(),
                getPaddingBottom() + mAppliedLineGap - (Math.round(lineGap))
            );
            mAppliedLineGap = Math.round(lineGap);
        }
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        adjustPadding();
    }
}
