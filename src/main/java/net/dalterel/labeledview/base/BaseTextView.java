/*
 * A text view base that applies the platform's default text view style. Like the layout base, it
 * restores its padding around background changes on API level 19 and below.
 */
package net.dalterel.labeledview.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.appcompat.widget.AppCompatTextView;

public class BaseTextView extends androidx.appcompat.widget.AppCompatTextView {
    public BaseTextView(Context context) {
        // Passing a null attribute set with textViewStyle as the default style gives the theme's
        // standard text look. This is the only constructor, so the view can be created only in
        // code and not inflated from XML.
        super(context, null, android.R.attr.textViewStyle);
    }

    @Override
    public void setBackground(Drawable background) {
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
        if (Build.VERSION.SDK_INT <= 19) {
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
