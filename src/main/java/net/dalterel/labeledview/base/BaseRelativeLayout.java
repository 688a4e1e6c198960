/*
 * Gives RelativeLayout background setters that keep the view's padding on API level 19 and below.
 * Each setter reads the four padding values, replaces the background, then writes the same values
 * back. On later levels both setters pass straight through, and the constructors only forward to
 * the matching RelativeLayout constructor.
 */
package net.dalterel.labeledview.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BaseRelativeLayout extends RelativeLayout {
    public BaseRelativeLayout(Context context) {
        super(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from Lollipop, so this constructor
     * may be called only on that level or later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setBackground(Drawable background) {
        // The padding has to be read before super.setBackground, because setPadding afterwards
        // restores exactly these stored values.
        if (android.os.Build.VERSION.SDK_INT <= 19) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getPaddingRight();
            int bottom = getPaddingBottom();

            super.setBackground(background);
            setPadding(left, top, right, bottom);
        } else {
            super.setBackground(background);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (android.os.Build.VERSION.SDK_INT <= 19) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getPaddingRight();
            int bottom = getPaddingBottom();

            super.setBackgroundColor(color);
            setPadding(left, top, right, bottom);
        } else {
            super.setBackgroundColor(color);
        }
    }
}
