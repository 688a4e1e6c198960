/*
 * Static view helpers. They convert between dp and px using the density from the passed context's
 * resources, set backgrounds while keeping padding on old API levels, add padding in dp, detach
 * views and load drawables by name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;

/**
 * View操作に関する共通処理
 */
public class ViewUtils {

    /**
     * DIPをPX値に変換
     *
     * @param context コンテキスト
     * @param dpi     DIP値
     * @return PX値
     */
    public static float dpToPx(Context context, float dpi) {
        // Example: 10 dp at density 2.0 gives 20.0 px; the result is not rounded.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dpi * (metrics.density);
        return px;
    }

    /**
     * PXをDIP値に変換
     *
     * @param context コンテキスト
     * @param px      PX値
     * @return DIP値
     */
    public static float pxToDp(Context context, float px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = (px / metrics.density);
        return dp;
    }

    /**
     * Same as pxToDp, but the int argument is promoted to float before division, so 3 px at
     * density 2.0 gives 1.5.
     */
    public static float pxToDpInt(Context context, int px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = (px / metrics.density);
        return dp;
    }

    /**
     * View に Drawable を設定
     *
     * @param view     対象のView
     * @param drawable Drawable
     */
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        // Padding is read before the background changes and written back on API 19 and below,
        // where setting a background can replace the view's padding with the drawable's.
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        int version = Build.VERSION.SDK_INT;
        view.setBackground(drawable);
        if (Build.VERSION.SDK_INT <= 19) {
            view.setPadding(paddingLeft, paddingTop,
                    paddingRight, paddingBottom);
        }
    }

    /**
     * View に色を設定
     *
     * @param view  対象のView
     * @param color 色
     */
    public static void setBackgroundColorCompat(View view, @ColorInt int color) {
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT <= 19) {
            view.setPadding(paddingLeft, paddingTop,
                    paddingRight, paddingBottom);
        }
    }

    public static View setPaddingDp(Activity activity, View view, float left, float top, float right, float bottom) {
        // Adds to the existing padding instead of replacing it. Each dp value is scaled by density
        // and truncated, so 5 dp at density 1.5 adds 7 px, and zero entries add nothing.
        float scales[] = new float[]{left, top, right, bottom};
        for (int i = 0; i < scales.length; i++) {
            float scale = scales[i];
            if (scale != 0) {
                scale = scale * activity.getResources().getDisplayMetrics().density;
            }
            scales[i] = scale;
        }
        view.setPadding(view.getPaddingLeft() + (int) scales[0], view.getPaddingTop() + (int) scales[1],
                view.getPaddingRight() + (int) scales[2], view.getPaddingBottom() + (int) scales[3]);
        return view;
    }

    /**
     * Assumes the parent is a ViewGroup. A null view, or a view with no parent, is returned
     * unchanged.
     */
    public static View removeFromParent(View v){
        if(v != null){
            if(v.getParent() != null){
                ((ViewGroup)v.getParent()).removeView(v);
            }
        }
        return v;
    }
    /** Empties the view and leaves the space it held, for another view to take its place. */
    public static void replaceToMargin(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void setTextSize(Context c, TextView view, float px){
        Configuration configuration = c.getResources().getConfiguration();
        float scaled = configuration.fontScale;
        // Sets raw pixels equal to px × density ÷ fontScale, so the user's font scale is divided
        // out: 10 at density 2.0 with fontScale 1.25 sets 16 px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px*c.getResources().getDisplayMetrics().density/scaled);
    }
    public static Drawable getDrawableByName(Activity activity, String name) {
        // getIdentifier resolves the name at runtime and returns 0 for an unknown name, so the
        // name must match a drawable in this package.
        int res = activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
        return ResourcesCompat.getDrawable(activity.getResources(), res, null);
    }

    /** Lays out an ad view at its own (wrap-content) size before it is added to a container. */
    public static void prepareAdView(View adView) {
        adView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
