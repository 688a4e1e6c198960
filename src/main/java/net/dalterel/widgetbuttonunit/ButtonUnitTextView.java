/*
 * Button frame holding one TextView whose text and colour follow the clickable state: enabled text
 * and colour when clickable, disabled ones otherwise. Texts, size, colours and disableOnClick can
 * come from XML attributes. refreshState updates background, colour and text, while the inherited
 * colour setters change only background and colour.
 */
package net.dalterel.widgetbuttonunit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import unnamed.AttrIds;
import unnamed.ViewUtils;

public class ButtonUnitTextView extends ButtonUnitFrame {
    public TextView textView;
    public String enabledText = "";
    public String disabledText = "";
    public float textSize = 14f; // UnitIsDp


    public ButtonUnitTextView(Context context) {
        super(context);
        // The frame constructor has already drawn the background before this class's fields were
        // initialised, with textView still null; the text view is built here.
        applyAttributes(null);
    }

    public ButtonUnitTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public ButtonUnitTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public void setTexts(String enabled, String disabled) {
        enabledText = enabled;
        disabledText = disabled;
        refreshState(isClickable());
    }

    public void applyTextSize(float size) {
        textSize = size;
        ViewUtils.setTextSize(getContext(), textView, textSize);
    }

    // View
    public void applyAttributes(@Nullable AttributeSet attrs){
        if(attrs != null){
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, AttrIds.ButtonUnitTextView,0,0);
            try{
                enabledText = typedArray.getString(AttrIds.ButtonUnitTextView_btuTextEnabled);
                // btuTextEnabled wins; an empty or missing value falls back to btuText, and the
                // disabled text falls back to the enabled one, so btuText alone sets both.
                if(enabledText == null || enabledText.equals("")) enabledText = typedArray.getString(AttrIds.ButtonUnitTextView_btuText);
                disabledText = typedArray.getString(AttrIds.ButtonUnitTextView_btuTextDisabled);
                if(disabledText == null || disabledText.equals("")) disabledText = enabledText;

                // The dp default is turned into pixels for getDimension and the result back into
                // dp, so textSize stays in dp: 14 dp at density 2 goes out as 28 px and comes back
                // as 14.
                textSize = ViewUtils.pxToDp(getContext(),  typedArray.getDimension(AttrIds.ButtonUnitTextView_btuTextSize, ViewUtils.dpToPx(getContext(), textSize)));

                // These setters redraw the background now, but textView is still null, so the
                // colour reaches the text only through updateTextColor below.
                setEnabledColor(typedArray.getColor(AttrIds.ButtonUnitTextView_btuColorEnabled, getEnabledColor()));
                setSelectedColor(typedArray.getColor(AttrIds.ButtonUnitTextView_btuColorSelected, getSelectedColor()));
                setDisabledColor(typedArray.getColor(AttrIds.ButtonUnitTextView_btuColorDisabled, getDisabledColor()));
                setDisableOnClick(typedArray.getBoolean(AttrIds.ButtonUnitTextView_btuDisableOnClick, false));
            }finally {
                // Recycled in finally so the TypedArray is returned even when a read throws.
                typedArray.recycle();
            }
        }

        textView = createTextView();

        // Padding
        int paddingPx = Math.round(ViewUtils.dpToPx(getContext(), 8f));
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        setTextGravity(Gravity.CENTER);
        applyTextSize(textSize);

        updateTextColor(isClickable());
        updateText(isClickable());
        addView(textView);
    }

    public TextView createTextView(){
        TextView textView = new TextView(getContext());
        ViewGroup.LayoutParams paramsTextView = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(paramsTextView);
        return textView;
    }

    // Style
    public void updateTextColor(boolean enabled){
        // TextColor
        if(enabled) {
            textView.setTextColor(getEnabledColor());
        }else{
            textView.setTextColor(getDisabledColor());
        }
    }

    public void updateText(boolean enabled){
        if(enabled) {
            textView.setText(enabledText);
        }else{
            textView.setText(disabledText);
        }
    }

    public void setTextGravity(int gravity){
        textView.setGravity(gravity);
    }

    @Override
    public void refreshState(boolean enabled) {
        // The frame's refreshState calls applyBackground, which this class overrides to set the
        // text colour, so one call updates background, colour and text.
        super.refreshState(enabled);
        Log.d(getClass().getSimpleName(), "update!");
        // textView is null while the frame constructor runs, hence this check and the one below.
        if(textView != null)updateText(enabled);
    }

    @Override
    public void applyBackground(boolean enabled) {
        super.applyBackground(enabled);
        if(textView != null)updateTextColor(enabled);
    }
}
