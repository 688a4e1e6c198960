/*
 * R.styleable entries of IconTextView (attrs.xml).
 */
package unnamed;

import com.lastprojects111.bstest.R;

public final class StyleableAttrs {
    public static final int[] IconTextView = R.styleable.IconTextView;
    public static final int IconTextView_iconFont = R.styleable.IconTextView_iconFont;
}
