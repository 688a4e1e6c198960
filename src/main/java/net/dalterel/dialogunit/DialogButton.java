/*
 * Builds the background for a dialog button as a selector of two rounded rectangles made by
 * ColorUtils. Both rectangles share a colour taken from the enabled or the disabled colour. They
 * differ only in their last colour argument, which is white in the first and the selected colour
 * in the second.
 */
package net.dalterel.dialogunit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import net.dalterel.widgetbuttonunit.ButtonUnitTextView;

import unnamed.ColorUtils;

public class DialogButton extends ButtonUnitTextView {

    public DialogButton(Context context) {
        super(context);
    }

    @Override public Drawable createBackground(boolean enabled) {
        int enabledColor = enabled ? getEnabledColor() : getDisabledColor();
        // Despite its name, this variable holds the selected colour, and it is the only thing that
        // distinguishes the second selector state from the first.
        int disabledColor = getSelectedColor();
        return ColorUtils.createSelector(
                ColorUtils.createRoundedRect(getContext(), 10, 2, enabledColor, Color.WHITE),
                ColorUtils.createRoundedRect(getContext(), 10, 2, enabledColor, disabledColor));
    }

    public DialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
