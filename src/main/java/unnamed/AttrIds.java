/*
 * R.styleable entries of the widgetbuttonunit library (attrs.xml).
 */
package unnamed;

import com.lastprojects111.bstest.R;

public final class AttrIds {
    public static final int[] ButtonUnitTextView = R.styleable.ButtonUnitTextView;
    public static final int ButtonUnitTextView_btuText = R.styleable.ButtonUnitTextView_btuText;
    public static final int ButtonUnitTextView_btuTextEnabled = R.styleable.ButtonUnitTextView_btuTextEnabled;
    public static final int ButtonUnitTextView_btuTextDisabled = R.styleable.ButtonUnitTextView_btuTextDisabled;
    public static final int ButtonUnitTextView_btuTextSize = R.styleable.ButtonUnitTextView_btuTextSize;
    public static final int ButtonUnitTextView_btuColorEnabled = R.styleable.ButtonUnitTextView_btuColorEnabled;
    public static final int ButtonUnitTextView_btuColorSelected = R.styleable.ButtonUnitTextView_btuColorSelected;
    public static final int ButtonUnitTextView_btuColorDisabled = R.styleable.ButtonUnitTextView_btuColorDisabled;
    public static final int ButtonUnitTextView_btuDisableOnClick = R.styleable.ButtonUnitTextView_btuDisableOnClick;
}
