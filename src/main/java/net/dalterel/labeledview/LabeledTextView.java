/*
 * Extends the label layout with a wrapper frame that holds a single text view. It reads the view's
 * text, size, colour, gravity and font from XML into a settings object, then passes that object on
 * to the parent reader to add padding and background. applyContainerStyle pushes those values onto
 * the frame and the text view, so it must run after createWrapperFrame has stored the text view.
 */
package net.dalterel.labeledview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import net.dalterel.labeledview.base.BaseTextView;

import unnamed.ColorUtils;
import unnamed.StyleableIds;

public class LabeledTextView extends LabeledLayout {

    /**
     * Assigned in createWrapperFrame; it is null before that, and the apply method and getter read
     * it.
     */
    public AppCompatTextView textView;

    public LabeledTextView(Context context) {
        super(context);
    }

    public LabeledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabeledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LabeledTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Bundles the text view's settings with the inherited padding and background. gravity is
     * applied to the wrapping frame, while labeledTextGravity is applied to the text inside the
     * view.
     */
    class LabeledTextViewSettings extends PaddingStyle {
        public String text = "";
        public int textSize = 12;
        public int textColor = Color.BLACK;
        public int gravity = Gravity.START;
        public int labeledTextGravity = Gravity.START;

        public String labeledTextFontPath = null;

        public LabeledTextViewSettings() {
        }
    }

    @Override
    public View createWrapperFrame() {
        LinearLayout wrapperFrame = new LinearLayout(getContext());
        // Stored so that applyContainerStyle can style it directly; the frame returned here must
        // stay a LinearLayout, because that method casts it back.
        textView = new BaseTextView(getContext());
        wrapperFrame.addView(textView);
        return wrapperFrame;
    }

    @Override
    public PaddingStyle readContainerStyle(AttributeSet attrs, PaddingStyle paddingStyle) {
        LabeledTextViewSettings settings = new LabeledTextViewSettings();

        // With no attributes, the defaults go straight to the parent reader and nothing is read
        // here.
        if (attrs == null) {
            return super.readContainerStyle(null, settings);
        }

        TypedArray viewArray = getContext().obtainStyledAttributes(attrs, StyleableIds.LabeledTextView);
        settings.text = viewArray.getString(StyleableIds.LabeledTextView_android_text);
        int textSizeInPx = (int) ColorUtils.pxToSp(getContext(),
                viewArray.getDimension(StyleableIds.LabeledTextView_android_textSize, 0));
        // As elsewhere, a zero sp size counts as unset and keeps the default of 12.
        settings.textSize = textSizeInPx == 0 ? settings.textSize : textSizeInPx;
        settings.textColor = viewArray.getColor(StyleableIds.LabeledTextView_android_textColor, Color.parseColor("#000000"));
        // Both gravity attributes default to LEFT|START rather than the field default of START
        // alone.
        settings.gravity = viewArray.getInt(StyleableIds.LabeledTextView_android_gravity, Gravity.LEFT | Gravity.START);
        settings.labeledTextGravity = viewArray.getInt(StyleableIds.LabeledTextView_LabeledView_labeledTextGravity, Gravity.LEFT | Gravity.START);
        settings.labeledTextFontPath = viewArray.getString(StyleableIds.LabeledTextView_LabeledView_labeledTextFontPath);
        viewArray.recycle();

        // The parent reader fills in padding and background on this same settings object, which is
        // why it is passed along rather than returned directly.
        return super.readContainerStyle(attrs, settings);
    }

    @Override
    public void applyContainerStyle(View containerFrame, PaddingStyle paddingStyle) {
        containerFrame.setPadding(paddingStyle.paddingLeft, paddingStyle.paddingTop, paddingStyle.paddingRight, paddingStyle.paddingBottom);
        containerFrame.setBackgroundColor(paddingStyle.backgroundColor);

        // Both casts rely on createWrapperFrame and readContainerStyle having produced these exact
        // types.
        LinearLayout textViewFrame = (LinearLayout) containerFrame;
        LabeledTextViewSettings settings = (LabeledTextViewSettings) paddingStyle;
        textViewFrame.setGravity(settings.gravity);
        textView.setText(settings.text);
        textView.setTextSize(settings.textSize);
        textView.setTextColor(settings.textColor);
        textView.setGravity(settings.labeledTextGravity);

        // A font is applied only for a non-empty path, so leaving the attribute out keeps the
        // default typeface.
        if (settings.labeledTextFontPath != null && !settings.labeledTextFontPath.equals(""))
            CalligraphyUtils.applyFontToTextView(getContext(), textView, settings.labeledTextFontPath);
    }

    public AppCompatTextView getTextView() {
        return textView;
    }

}
