/*
 * Builds a compound view from two frames, a content wrapper and a label, placed beside, above or
 * below each other according to labelPosition, plus an optional circular badge. Every constructor
 * runs initAttributes, which reads layout_width and the styles from XML and then calls setupViews
 * to create, style and add the children. The layout rules make each frame refer to the other by
 * its generated id. Clicks are refused while a shared RightChevronButtonManager is locked. When
 * doubleClickDisabled is set, the view turns unclickable on each click and an EnableClickTask is
 * posted one second later.
 */
package net.dalterel.labeledview.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import unnamed.ColorUtils;
import unnamed.EnableClickTask;
import unnamed.LabelLayoutListener;
import unnamed.RightChevronButtonManager;
import unnamed.StyleableIds;

public class LabeledView extends BaseRelativeLayout {
    /**
     * Chooses one of four arrangements in the two build methods (0, 1, 2 or 3, as their case
     * comments say); it is set from XML while the styles are read, before setupViews runs.
     */
    public int labelPosition = 0;

    public boolean notificationEnabled = false;

    public boolean doubleClickDisabled;

    /**
     * This is only ever compared with WRAP_CONTENT, so any other width, including a fixed size,
     * selects the MATCH_PARENT arrangements. setLayoutParams updates it later, but the children
     * keep the params built during construction unless setupViews runs again.
     */
    public int layoutWidth = LayoutParams.WRAP_CONTENT;
    public LabeledView.PaddingStyle labelStyle;
    public LabeledView.PaddingStyle containerStyle;
    public LabeledView.BadgeStyle badgeStyle;

    /**
     * Stays null unless notificationEnabled was true when setupViews ran.
     */
    public CircleTextView badgeView;

    public View labelView;

    public View wrapperView;


    /**
     * Set by joinGroup; while it is null, performClick never blocks on a lock.
     */
    public RightChevronButtonManager group = null;

    /**
     * With no attributes every style keeps its defaults and notificationEnabled stays false, so no
     * badge is created.
     */
    public LabeledView(Context context) {
        super(context);

        this.initAttributes(null);
    }

    public LabeledView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initAttributes(attrs);
    }

    public LabeledView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LabeledView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.initAttributes(attrs);
    }

    /**
     * The contains check keeps the view from being listed twice; joining a second manager later
     * leaves the view in the first manager's list.
     */
    public void joinGroup(RightChevronButtonManager buttonManager) {
        if (!buttonManager.views.contains(this))
            buttonManager.views.add(this);
        this.group = buttonManager;
    }

    @Override
    public boolean performClick() {
        // Returning false here skips super.performClick, so the click listener is not called while
        // the group is locked.
        if (group != null && group.clickLocked) return false;

        // Turning clickability off before calling super means touch input stops producing clicks
        // even while the listener is still running.
        if (doubleClickDisabled) {
            this.disableClickTemporarily();
        }

        return super.performClick();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The width is recorded before the params are stored so later params builds see it; a null
        // argument throws here.
        this.layoutWidth = layoutParams.width;

        super.setLayoutParams(layoutParams);
    }

    /**
     * setupViews calls each create method only while the matching field is null; because they are
     * public, they can be overridden to supply other views.
     */
    public View createLabelFrame() {
        return new FrameLayout(this.getContext());
    }

    public View createWrapperFrame() {
        return new FrameLayout(this.getContext());
    }

    public CircleTextView createBadgeView() {
        return new CircleTextView(this.getContext());
    }

    public int assignViewId(View v) {
        // RelativeLayout rules such as RIGHT_OF and BELOW refer to siblings by id, so each child
        // needs a unique generated id before its params are built.
        int id = ViewCompat.generateViewId();
        v.setId(id);

        return id;
    }

    public static CircleTextView getBadge(LabeledView view) {
        return view.badgeView;
    }

    public void disableClickTemporarily() {
        this.setClickable(false);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread that calls performClick; the task runs after 1000 ms.
        new Handler().postDelayed(new EnableClickTask(this), 1000);
    }

    public AppCompatTextView getNotificationView() {
        return this.badgeView;
    }

    /**
     * Padding values are pixels from getDimensionPixelSize, and the default color 0 is fully
     * transparent.
     */
    public void applyContainerStyle(View containerView, PaddingStyle paddingStyle) {

        containerView.setPadding(paddingStyle.paddingLeft, paddingStyle.paddingTop, paddingStyle.paddingRight, paddingStyle.paddingBottom);
        containerView.setBackgroundColor(paddingStyle.backgroundColor);
    }

    public void setupViews(PaddingStyle containerStyle, PaddingStyle labelStyle, BadgeStyle badgeStyle) {
        // Removing the children first lets setupViews run again without adding a child twice.
        // Existing children are reused and keep their first styles, because the style arguments
        // are applied only when a view is created.
        this.removeAllViews();

        if (this.wrapperView == null) {
            this.wrapperView = this.createWrapperFrame();
            this.assignViewId(this.wrapperView);
            this.applyContainerStyle(this.wrapperView, containerStyle);
        }

        if (this.labelView == null) {
            this.labelView = this.createLabelFrame();
            this.assignViewId(this.labelView);

            this.applyLabelStyle(this.labelView, labelStyle);
        }

        if (this.notificationEnabled && this.badgeView == null) {
            this.badgeView = this.createBadgeView();
            this.assignViewId(this.badgeView);

            this.styleBadge(this.badgeView, badgeStyle);
        }


        // Each frame is anchored to the other's id. For position 0 with a wrap_content width, the
        // wrapper sits RIGHT_OF the label, while the label aligns to the parent's left edge.
        this.wrapperView.setLayoutParams(this.buildContainerParams(this.labelPosition, this.labelView.getId()));
        this.labelView.setLayoutParams(this.buildContentParams(this.labelPosition, this.wrapperView.getId()));

        this.addView(this.wrapperView);
        this.addView(this.labelView);

        // The badge is non-null here because the block above created it whenever it was missing
        // and notificationEnabled was true.
        if (this.notificationEnabled) {
            this.badgeView.setVisibility(INVISIBLE);

            this.badgeView.getViewTreeObserver().addOnGlobalLayoutListener(new LabelLayoutListener(this));

            this.addView(this.badgeView);
        }
    }


    public void applyLabelStyle(View labelView, PaddingStyle paddingStyle) {
        labelView.setPadding(paddingStyle.paddingLeft, paddingStyle.paddingTop, paddingStyle.paddingRight, paddingStyle.paddingBottom);
        labelView.setBackgroundColor(paddingStyle.backgroundColor);
    }

    public void styleBadge(CircleTextView badgeView, BadgeStyle badgeStyle) {
        // The border color goes into applyBorder's textColor slot, which that method uses as the
        // stroke color.
        badgeView.applyBorder(badgeStyle.borderWidth, badgeStyle.backgroundColor, badgeStyle.borderColor);
        badgeView.setText(badgeStyle.text);
        badgeView.setTextSize(badgeStyle.textSize);
        badgeView.setTextColor(badgeStyle.textColor);

        badgeView.setGravity(Gravity.CENTER);
        // Width and height are set to the same pixel size; CircleTextView's onMeasure squares the
        // result in any case.
        badgeView.setWidth(badgeStyle.size);
        badgeView.setHeight(badgeStyle.size);
    }


    /**
     * Returns params for the content wrapper; a labelPosition outside 0 to 3 matches no case and
     * returns null.
     */
    public LayoutParams buildContainerParams(int labelPosition, int anchorViewId) {
        LayoutParams newLayoutParams = null;

        switch (labelPosition) {
            // label on the left
            case 0:
                if (this.layoutWidth == LayoutParams.WRAP_CONTENT) {
                    newLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                } else {
                    newLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                newLayoutParams.addRule(CENTER_VERTICAL);
                newLayoutParams.addRule(RIGHT_OF, anchorViewId);

                break;
            // label on the right
            case 2:
                if (this.layoutWidth == LayoutParams.WRAP_CONTENT) {
                    newLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // JELLY_BEAN_MR1 is API 17, so the START rule is added only from API 18.
                    // ALIGN_PARENT_LEFT is always added, so lower levels still place the wrapper
                    // at the left.
                    if (Build.VERSION_CODES.JELLY_BEAN_MR1 < android.os.Build.VERSION.SDK_INT) {
                        newLayoutParams.addRule(ALIGN_PARENT_START);
                    }
                    newLayoutParams.addRule(ALIGN_PARENT_LEFT);
                    newLayoutParams.addRule(CENTER_VERTICAL);
                } else {
                    // With a non-wrap width the wrapper fills the space left of the label, which
                    // buildContentParams pins to the parent's right edge.
                    newLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    newLayoutParams.addRule(CENTER_VERTICAL);
                    newLayoutParams.addRule(LEFT_OF, anchorViewId);
                }

                break;
            // label on top
            case 1:
                // Position 1 stacks the wrapper under the label, which buildContentParams pins to
                // the parent's top.
                newLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                newLayoutParams.addRule(CENTER_HORIZONTAL);
                newLayoutParams.addRule(BELOW, anchorViewId);

                break;
            // label at the bottom
            case 3:
                newLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                newLayoutParams.addRule(ALIGN_PARENT_TOP);
                newLayoutParams.addRule(CENTER_HORIZONTAL);

                break;
        }

        return newLayoutParams;
    }

    /**
     * Returns params for the label frame, mirroring buildContainerParams; here too any value
     * outside 0 to 3 returns null.
     */
    public LayoutParams buildContentParams(int labelPosition, int anchorViewId) {
        LayoutParams newLayoutParams = null;

        switch (labelPosition) {
            // label on the left
            case 0:
                newLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (Build.VERSION_CODES.JELLY_BEAN_MR1 < android.os.Build.VERSION.SDK_INT) {
                    newLayoutParams.addRule(ALIGN_PARENT_START);
                }
                newLayoutParams.addRule(ALIGN_PARENT_LEFT);
                newLayoutParams.addRule(CENTER_VERTICAL);

                break;
            // label on the right
            case 2:
                if (this.layoutWidth == LayoutParams.WRAP_CONTENT) {
                    newLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    newLayoutParams.addRule(CENTER_VERTICAL);
                    newLayoutParams.addRule(RIGHT_OF, anchorViewId);
                } else {
                    newLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    if (Build.VERSION_CODES.JELLY_BEAN_MR1 < android.os.Build.VERSION.SDK_INT) {
                        newLayoutParams.addRule(ALIGN_PARENT_END);
                    }
                    newLayoutParams.addRule(ALIGN_PARENT_RIGHT);
                    newLayoutParams.addRule(CENTER_VERTICAL);
                }

                break;
            // label on top
            case 1:
                newLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                newLayoutParams.addRule(ALIGN_PARENT_TOP);
                newLayoutParams.addRule(CENTER_HORIZONTAL);

                break;
            // label at the bottom
            case 3:
                newLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                newLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
                newLayoutParams.addRule(CENTER_HORIZONTAL);
                newLayoutParams.addRule(BELOW, anchorViewId);

                break;
        }

        return newLayoutParams;
    }

    public ViewGroup.LayoutParams positionBadge(View notificationView) {
        // The cast holds because the badge is a RelativeLayout child, whose params extend
        // MarginLayoutParams. The object is changed in place and returned, and no layout is
        // requested here.
        MarginLayoutParams newLayoutParams = (MarginLayoutParams) this.badgeView.getLayoutParams();

        // Places the badge against the right inner edge. For a 300 px view with 16 px padding on
        // each side and a 60 px badge, the margin is 300 - 60 - 16 - 16 = 208. Both widths are 0
        // before the first layout.
        newLayoutParams.leftMargin = (this.getWidth() - this.badgeView.getWidth()) - this.getPaddingLeft() - this.getPaddingRight();

        return newLayoutParams;
    }

    public void initAttributes(@Nullable AttributeSet attrs) {
        // layout_width is read first because the params built in setupViews depend on it; when the
        // attribute is absent the result is WRAP_CONTENT.
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_width});
        this.layoutWidth = a.getLayoutDimension(0, LayoutParams.WRAP_CONTENT);
        a.recycle();


        this.containerStyle = this.readContainerStyle(attrs, null);
        this.labelStyle = this.readLabelStyle(attrs, null);
        // setupViews runs only after all three styles and the position, click and notification
        // flags have been read.
        this.badgeStyle = this.readBadgeStyle(attrs, null, this.labelStyle);

        this.setupViews(
                this.containerStyle,
                this.labelStyle,
                this.badgeStyle
        );

    }

    public PaddingStyle readContainerStyle(AttributeSet attrs, @Nullable PaddingStyle containerStyle) {
        if (containerStyle == null) {
            containerStyle = new PaddingStyle();
        }

        // Without attributes the defaults are returned, and labelPosition and doubleClickDisabled
        // are left unchanged.
        if (attrs == null) {
            return containerStyle;
        }

        TypedArray a = this.getContext().obtainStyledAttributes(attrs, StyleableIds.LabeledView);

        // Besides filling the style, this method sets these two view fields as side effects.
        this.labelPosition = a.getInt(StyleableIds.LabeledView_LabeledView_labelPosition, 0);
        this.doubleClickDisabled = a.getBoolean(StyleableIds.LabeledView_LabeledView_doubleClickDisabled, false);

        containerStyle.paddingLeft = a.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_labeledViewPaddingLeft, 0);
        containerStyle.paddingRight = a.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_labeledViewPaddingRight, 0);
        containerStyle.paddingTop = a.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_labeledViewPaddingTop, 0);
        containerStyle.paddingBottom = a.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_labeledViewPaddingBottom, 0);

        containerStyle.backgroundColor = a.getInt(StyleableIds.LabeledView_LabeledView_labeledViewBackgroundColor, 0);

        a.recycle();

        return containerStyle;
    }

    public PaddingStyle readLabelStyle(AttributeSet attrs, @Nullable PaddingStyle labelStyle) {
        if (labelStyle == null) {
            labelStyle = new PaddingStyle();
        }

        if (attrs == null) {
            return labelStyle;
        }

        TypedArray a = this.getContext().obtainStyledAttributes(attrs, StyleableIds.LabeledView);

        this.labelPosition = a.getInt(StyleableIds.LabeledView_LabeledView_labelPosition, 0);

        labelStyle.paddingLeft = a.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_labelPaddingLeft, 0);
        labelStyle.paddingRight = a.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_labelPaddingRight, 0);
        labelStyle.paddingTop = a.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_labelPaddingTop, 0);
        labelStyle.paddingBottom = a.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_labelPaddingBottom, 0);

        labelStyle.backgroundColor = a.getInt(StyleableIds.LabeledView_LabeledView_labelBackgroundColor, 0);

        a.recycle();

        return labelStyle;
    }

    public BadgeStyle readBadgeStyle(AttributeSet attrs, @Nullable BadgeStyle badgeStyle, @NonNull LabeledView.PaddingStyle labelStyle) {
        if (badgeStyle == null) {
            badgeStyle = new BadgeStyle();
        }

        // The default size goes through ColorUtils.dpToPx before the attribute check, so this
        // applies with or without XML; an XML notificationSize replaces it with a pixel size.
        badgeStyle.size = (int) ColorUtils.dpToPx(this.getContext(), (float) badgeStyle.size);

        if (attrs == null) {
            return badgeStyle;
        }

        TypedArray a = this.getContext().obtainStyledAttributes(attrs, StyleableIds.LabeledView);

        // The current field value is the fallback, so without the attribute the badge stays off.
        this.notificationEnabled = a.getBoolean(StyleableIds.LabeledView_LabeledView_notification, notificationEnabled);

        badgeStyle.size = a.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_notificationSize, badgeStyle.size);


        if (a.hasValue(StyleableIds.LabeledView_LabeledView_notificationText)) {
            badgeStyle.text = a.getString(StyleableIds.LabeledView_LabeledView_notificationText);
        }

        // An XML text size is read in pixels and passed through ColorUtils.pxToDp for setTextSize;
        // a missing or zero result keeps the default of 10.
        int dipsNotificationTextSize = (int) ColorUtils.pxToDp(this.getContext(), a.getDimension(StyleableIds.LabeledView_LabeledView_notificationTextSize, 0.0F));
        badgeStyle.textSize = dipsNotificationTextSize == 0 ? badgeStyle.textSize : dipsNotificationTextSize;

        badgeStyle.textColor = a.getInt(StyleableIds.LabeledView_LabeledView_notificationTextColor, badgeStyle.textColor);

        badgeStyle.borderWidth = a.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_notificationBorderWidth, badgeStyle.borderWidth);

        badgeStyle.borderColor = a.getInt(StyleableIds.LabeledView_LabeledView_notificationBorderColor, badgeStyle.borderColor);
        badgeStyle.backgroundColor = a.getInt(StyleableIds.LabeledView_LabeledView_notificationBackgroundColor, badgeStyle.backgroundColor);

        a.recycle();

        return badgeStyle;
    }

    /**
     * This is an inner, non-static class, so each instance needs a LabeledView; the read methods
     * create them.
     */
    public class PaddingStyle {
        public int paddingLeft = 0;
        public int paddingRight = 0;
        public int paddingTop = 0;
        public int paddingBottom = 0;
        public int backgroundColor = 0;
    }

    public class BadgeStyle {
        /**
         * size starts at 20 and readBadgeStyle passes it through ColorUtils.dpToPx; borderWidth is
         * multiplied by display density inside applyBorder.
         */
        public int size = 20;
        public String text = "0";
        public int textSize = 10;
        public int textColor = Color.BLACK;

        public int borderWidth = 1;

        public int backgroundColor = Color.WHITE;
        public int borderColor = Color.BLACK;
    }
}
