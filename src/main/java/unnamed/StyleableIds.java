/*
 * R.styleable entries of the labeledview library (attrs.xml).
 */
package unnamed;

import com.lastprojects111.bstest.R;

public final class StyleableIds {
    public static final int[] LabeledView = R.styleable.LabeledView;
    public static final int LabeledView_LabeledView_labelPosition = R.styleable.LabeledView_LabeledView_labelPosition;
    public static final int LabeledView_LabeledView_doubleClickDisabled = R.styleable.LabeledView_LabeledView_doubleClickDisabled;
    public static final int LabeledView_LabeledView_labelPaddingLeft = R.styleable.LabeledView_LabeledView_labelPaddingLeft;
    public static final int LabeledView_LabeledView_labelPaddingRight = R.styleable.LabeledView_LabeledView_labelPaddingRight;
    public static final int LabeledView_LabeledView_labelPaddingTop = R.styleable.LabeledView_LabeledView_labelPaddingTop;
    public static final int LabeledView_LabeledView_labelPaddingBottom = R.styleable.LabeledView_LabeledView_labelPaddingBottom;
    public static final int LabeledView_LabeledView_labelBackgroundColor = R.styleable.LabeledView_LabeledView_labelBackgroundColor;
    public static final int LabeledView_LabeledView_labeledViewPaddingLeft = R.styleable.LabeledView_LabeledView_labeledViewPaddingLeft;
    public static final int LabeledView_LabeledView_labeledViewPaddingRight = R.styleable.LabeledView_LabeledView_labeledViewPaddingRight;
    public static final int LabeledView_LabeledView_labeledViewPaddingTop = R.styleable.LabeledView_LabeledView_labeledViewPaddingTop;
    public static final int LabeledView_LabeledView_labeledViewPaddingBottom = R.styleable.LabeledView_LabeledView_labeledViewPaddingBottom;
    public static final int LabeledView_LabeledView_labeledViewBackgroundColor = R.styleable.LabeledView_LabeledView_labeledViewBackgroundColor;
    public static final int LabeledView_LabeledView_notification = R.styleable.LabeledView_LabeledView_notification;
    public static final int LabeledView_LabeledView_notificationSize = R.styleable.LabeledView_LabeledView_notificationSize;
    public static final int LabeledView_LabeledView_notificationText = R.styleable.LabeledView_LabeledView_notificationText;
    public static final int LabeledView_LabeledView_notificationTextSize = R.styleable.LabeledView_LabeledView_notificationTextSize;
    public static final int LabeledView_LabeledView_notificationTextColor = R.styleable.LabeledView_LabeledView_notificationTextColor;
    public static final int LabeledView_LabeledView_notificationBorderWidth = R.styleable.LabeledView_LabeledView_notificationBorderWidth;
    public static final int LabeledView_LabeledView_notificationBorderColor = R.styleable.LabeledView_LabeledView_notificationBorderColor;
    public static final int LabeledView_LabeledView_notificationBackgroundColor = R.styleable.LabeledView_LabeledView_notificationBackgroundColor;
    public static final int[] LabeledLayout = R.styleable.LabeledLayout;
    public static final int LabeledLayout_LabeledView_labelText = R.styleable.LabeledLayout_LabeledView_labelText;
    public static final int LabeledLayout_LabeledView_labelTextSize = R.styleable.LabeledLayout_LabeledView_labelTextSize;
    public static final int LabeledLayout_LabeledView_labelTextColor = R.styleable.LabeledLayout_LabeledView_labelTextColor;
    public static final int LabeledLayout_LabeledView_labelFontPath = R.styleable.LabeledLayout_LabeledView_labelFontPath;
    public static final int[] LabeledTextView = R.styleable.LabeledTextView;
    public static final int LabeledTextView_android_text = R.styleable.LabeledTextView_android_text;
    public static final int LabeledTextView_android_textSize = R.styleable.LabeledTextView_android_textSize;
    public static final int LabeledTextView_android_textColor = R.styleable.LabeledTextView_android_textColor;
    public static final int LabeledTextView_android_gravity = R.styleable.LabeledTextView_android_gravity;
    public static final int LabeledTextView_LabeledView_labeledTextGravity = R.styleable.LabeledTextView_LabeledView_labeledTextGravity;
    public static final int LabeledTextView_LabeledView_labeledTextFontPath = R.styleable.LabeledTextView_LabeledView_labeledTextFontPath;
}
