package net.dalterel.widgeticonview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An icon glyph over a small label: the glyph is drawn in the primary colour and the label in the
 * secondary colour.
 */
public class IconView extends LinearLayout {
    public final AppCompatTextView iconView;
    public final AppCompatTextView labelView;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new AppCompatTextView(context);
        iconView.setGravity(Gravity.CENTER);
        iconView.setTextSize(20f);
        labelView = new AppCompatTextView(context);
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextSize(10f);
        addView(iconView);
        addView(labelView);
        setPrimaryColor(Color.BLACK);
        setSecondaryColor(Color.BLACK);
    }

    public void setPrimaryColor(int color) {
        iconView.setTextColor(color);
    }

    public void setSecondaryColor(int color) {
        labelView.setTextColor(color);
    }

    public void setIconText(String text) {
        iconView.setText(text);
    }

    public void setLabelText(String text) {
        labelView.setText(text);
    }

    public void setIcon(String text) {
        setIconText(text);
    }

    public void setLabel(String text) {
        setLabelText(text);
    }
}
