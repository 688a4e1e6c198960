/*
 * App helpers for colours, unit conversion and the drawables the widget libraries build in code
 * (rounded, bordered rectangles and pressed-state selectors).
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

public class ColorUtils {

    /** The colour with its alpha channel replaced by alpha (0 to 255). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxToSp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / metrics.scaledDensity;
    }

    /** A rectangle with rounded corners (dp), a border of borderWidth dp and a fill colour. */
    public static GradientDrawable createRoundedBorderDrawable(Context context, int radius, int borderWidth, int borderColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx(context, radius));
        drawable.setStroke((int) dpToPx(context, borderWidth), borderColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    /** A rounded rectangle of strokeColor whose inside shows fillColor. */
    public static GradientDrawable createRoundedRect(Context context, int radius, int strokeWidth, int strokeColor, int fillColor) {
        return createRoundedBorderDrawable(context, radius, strokeWidth, strokeColor, fillColor);
    }

    /** Shows pressed while the view is pressed and normal otherwise. */
    public static StateListDrawable createSelector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }
}
