/*
 * TextView that can switch to a font file fetched through TypefaceCache. Both XML constructors
 * read the file name from the first attribute of StyleableAttrs.IconTextView and load it straight
 * away. Callers can also call loadIconFont later to change the font.
 */
package net.dalterel.pstemp.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import unnamed.StyleableAttrs;
import unnamed.TypefaceCache;

public class IconTextView extends TextView {
    public IconTextView(Context context) {
        super(context);
    }

    /**
     * Any exception from the cache is logged and reported as false, leaving the current typeface
     * in place; true means the new typeface was applied.
     */
    public boolean loadIconFont(Context context, String fileName){
        Typeface font;
        try {
            font = TypefaceCache.getTypeface(context, fileName);
        } catch (Exception e) {
            Log.e(IconTextView.class.getSimpleName(), "Could not get typeface: "+e.getMessage());
            return false;
        }
        setTypeface(font);
        return true;
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled after use. If the attribute is missing, getString(0) gives
        // null, and that null is passed on to loadIconFont.
        TypedArray a=context.obtainStyledAttributes(attrs, StyleableAttrs.IconTextView);
        loadIconFont(context, a.getString(0));
        a.recycle();
    }

    public IconTextView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a=context.obtainStyledAttributes(attrs, StyleableAttrs.IconTextView);
        loadIconFont(context, a.getString(0));
        a.recycle();
    }
}
