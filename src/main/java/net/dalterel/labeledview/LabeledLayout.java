/*
 * Label-bearing layout whose hooks create a wrapper frame and a label frame holding one text view,
 * then read label, padding, position and badge settings from XML attributes into settings objects
 * that the apply hooks push onto those views. The label frame must be created before
 * applyLabelStyle runs, because that method writes to the text view stored during creation.
 * readBadgeStyle expects the PaddingStyle built by readLabelStyle, since it casts it to read the
 * label colour as the badge's default. Each TypedArray is recycled once its values are copied out.
 */
package net.dalterel.labeledview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import net.dalterel.labeledview.base.BaseRelativeLayout;
import net.dalterel.labeledview.base.BaseTextView;
import net.dalterel.labeledview.base.LabeledView;

import unnamed.ColorUtils;
import unnamed.StyleableIds;

public class LabeledLayout extends LabeledView {

    /**
     * Set only by createLabelFrame and null until then; applyLabelStyle and getLabelView read it.
     */
    public AppCompatTextView labelView2;

    public LabeledLayout(Context context) {
        super(context);
    }

    public LabeledLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabeledLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LabeledLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Carries label text and font settings alongside the inherited padding and background, so one
     * object can travel from readLabelStyle to applyLabelStyle and readBadgeStyle. The defaults
     * apply when no attributes are given.
     */
    class LabeledLayoutSettings extends PaddingStyle {
        public String labelText = "";
        public int labelTextSize = 12;
        public int labelTextColor = Color.BLACK;
        public String labelFontPath = null;

        public LabeledLayoutSettings() {
        }
    }

    @Override
    public View createWrapperFrame() {
        return new BaseRelativeLayout(getContext());
    }

    @Override
    public View createLabelFrame() {
        LinearLayout labeledFrame = new LinearLayout(getContext());
        // Stored in a field so that applyLabelStyle can style this view later without searching
        // the frame.
        labelView2 = new BaseTextView(getContext());
        labeledFrame.addView(labelView2);
        return labeledFrame;
    }

    @Override
    public PaddingStyle readLabelStyle(AttributeSet attrs, PaddingStyle paddingStyle) {
        LabeledLayoutSettings settings = new LabeledLayoutSettings();

        // With no XML attributes, nothing is read, and the fresh defaults are handed to the
        // container-style reader instead.
        if (attrs == null) {
            return super.readContainerStyle(null, settings);
        }

        /* Read label attributes */
        TypedArray labelArray = getContext().obtainStyledAttributes(attrs, StyleableIds.LabeledLayout);
        // TypedArray.getString returns null when the attribute is absent, so this can replace the
        // empty-string default with null.
        settings.labelText = labelArray.getString(StyleableIds.LabeledLayout_LabeledView_labelText);
        int labelTextSizeInPx = (int) ColorUtils.pxToSp(getContext(),
                labelArray.getDimension(StyleableIds.LabeledLayout_LabeledView_labelTextSize, 0));
        // A dimension of 0 means the attribute was unset or converted to zero, so the default of
        // 12 is kept; any non-zero sp value, after truncation to int, replaces it.
        settings.labelTextSize = labelTextSizeInPx == 0 ? settings.labelTextSize : labelTextSizeInPx;
        settings.labelTextColor = labelArray.getColor(StyleableIds.LabeledLayout_LabeledView_labelTextColor, Color.parseColor("#000000"));
        settings.labelFontPath = labelArray.getString(StyleableIds.LabeledLayout_LabeledView_labelFontPath);
        labelArray.recycle();

        if (attrs != null) {
            TypedArray viewArray = getContext().obtainStyledAttributes(attrs, StyleableIds.LabeledView);
            // Sets the inherited labelPosition field as a side effect of reading style, falling
            // back to 0 when the attribute is absent.
            labelPosition = viewArray.getInt(StyleableIds.LabeledView_LabeledView_labelPosition, 0);

            settings.paddingLeft = viewArray.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_labelPaddingLeft, 0);
            settings.paddingRight = viewArray.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_labelPaddingRight, 0);
            settings.paddingTop = viewArray.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_labelPaddingTop, 0);
            settings.paddingBottom = viewArray.getDimensionPixelSize(StyleableIds.LabeledView_LabeledView_labelPaddingBottom, 0);
            // The label background is read as a raw int, so it defaults to transparent when not
            // given.
            settings.backgroundColor = viewArray.getInt(StyleableIds.LabeledView_LabeledView_labelBackgroundColor, Color.TRANSPARENT);

            viewArray.recycle();
        }
        return settings;
    }

    @Override
    public void applyLabelStyle(View labelFrame, PaddingStyle paddingStyle) {
        labelFrame.setPadding(paddingStyle.paddingLeft, paddingStyle.paddingTop, paddingStyle.paddingRight, paddingStyle.paddingBottom);
        labelFrame.setBackgroundColor(paddingStyle.backgroundColor);

        // This cast only succeeds if paddingStyle was produced as a LabeledLayoutSettings, as
        // readLabelStyle does when attributes are present.
        LabeledLayoutSettings settings = (LabeledLayoutSettings) paddingStyle;
        labelView2.setText(settings.labelText);
        labelView2.setTextSize(settings.labelTextSize);
        labelView2.setTextColor(settings.labelTextColor);
        // A custom font is applied only for a non-null, non-empty path; otherwise the view keeps
        // its current typeface.
        if (settings.labelFontPath != null && !settings.labelFontPath.equals(""))
            CalligraphyUtils.applyFontToTextView(getContext(), labelView2, settings.labelFontPath);
    }

    public AppCompatTextView getLabelView() {
        return labelView2;
    }

    @Override
    public BadgeStyle readBadgeStyle(AttributeSet attrs, @Nullable BadgeStyle defaultBadgeStyle,
                                            @NonNull PaddingStyle paddingStyle) {
        BadgeStyle styledBadgeStyle = new BadgeStyle();
        // The badge text and border colours both default to the label text colour, so a badge
        // matches its label unless the XML overrides them.
        styledBadgeStyle.textColor = ((LabeledLayoutSettings) paddingStyle).labelTextColor;
        styledBadgeStyle.borderColor = styledBadgeStyle.textColor;
        // The default size is treated as dp and converted to pixels here, because the XML override
        // below is read directly in pixels.
        styledBadgeStyle.size = (int) ColorUtils.dpToPx(getContext(), styledBadgeStyle.size);

        if (attrs != null) {
            TypedArray notificationArray = getContext().obtainStyledAttributes(attrs, StyleableIds.LabeledView);
            // Writes the inherited notificationEnabled field, keeping its current value when the
            // attribute is absent.
            notificationEnabled = notificationArray.getBoolean(StyleableIds.LabeledView_LabeledView_notification, notificationEnabled);
            styledBadgeStyle.size = notificationArray.getDimensionPixelSize(
                    StyleableIds.LabeledView_LabeledView_notificationSize, styledBadgeStyle.size);

            // Reading the text only when a value is present keeps the default badge text instead
            // of overwriting it with null.
            if (notificationArray.hasValue(StyleableIds.LabeledView_LabeledView_notificationText)) {
                styledBadgeStyle.text = notificationArray.getString(StyleableIds.LabeledView_LabeledView_notificationText);
            }
            int notificationTextSizeInPx = (int) ColorUtils.pxToSp(getContext(),
                    notificationArray.getDimension(StyleableIds.LabeledView_LabeledView_notificationTextSize, 0));
            // The same zero-means-unset rule as the label size applies: a zero sp result keeps the
            // badge's default text size.
            styledBadgeStyle.textSize = notificationTextSizeInPx == 0 ? styledBadgeStyle.textSize : notificationTextSizeInPx;
            styledBadgeStyle.textColor = notificationArray.getInt(
                    StyleableIds.LabeledView_LabeledView_notificationTextColor, styledBadgeStyle.textColor);

            styledBadgeStyle.borderWidth = notificationArray.getDimensionPixelSize(
                    StyleableIds.LabeledView_LabeledView_notificationBorderWidth,
                    styledBadgeStyle.borderWidth);
            styledBadgeStyle.borderColor = notificationArray.getInt(
                    StyleableIds.LabeledView_LabeledView_notificationBorderColor, styledBadgeStyle.borderColor);
            styledBadgeStyle.backgroundColor = notificationArray.getInt(
                    StyleableIds.LabeledView_LabeledView_notificationBackgroundColor, styledBadgeStyle.backgroundColor);
            notificationArray.recycle();
        }

        return styledBadgeStyle;
    }

}
