/*
 * TextView button that draws its own rounded background: fill and text use the enabled colour when
 * clickable and the disabled colour when not, and the selected colour shows as a stroke only when
 * enabled. Separate texts are kept for both states, captured in onTextChanged and put back by
 * refreshState. Clicks follow the same rules as the frame button, with clickPending as the lock
 * check and a ViewClickResetTask posted after 1000 ms.
 */
package net.dalterel.widgetbuttonunit;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ColorUtils;
import unnamed.StringUtil;
import unnamed.ViewClickResetTask;
import unnamed.ViewUtils;

public class ButtonUnitView extends AppCompatTextView {
    public int enabledColor = Color.BLACK;
    public int selectedColor = ColorUtils.withAlpha(Color.BLACK, 25);
    public int disabledColor = ColorUtils.withAlpha(Color.BLACK, 80);
    public String enabledText = "";
    public String disabledText = "";
    public boolean disableOnClick = false;
    public boolean clickPending = false; // Lock
    public float textSizeFactor = 1f;
    public static final float[] textSizes = new float[]{10f, 12f, 14f};
    public static final float[] paddings = new float[]{6f, 8f, 10f};
    public int cornerRadius = 10;
    public boolean clicking = false; // Lock

    // Constructor
    public ButtonUnitView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        // Field initialisers run after the super constructor and reset enabledText to empty, so
        // the text present now is copied back into both fields.
        enabledText = getText().toString();
        disabledText = enabledText;
        setClickable(true);
        applyState(true);

        // TextSize
        int unit = 1;
        // Index 1 picks text size 12 and padding 8 dp from the two parallel arrays; the bounds
        // check guards that index.
        if(unit < textSizes.length){
            int padding = (int)ViewUtils.dpToPx(getContext(), paddings[unit]);
            ViewUtils.setTextSize(getContext(), this, textSizes[unit]);
            setPadding(0,0,0,0);
            setPadding(padding, padding, padding, padding);
        }
        setGravity(Gravity.CENTER);

        Log.d(ButtonUnitView.class.getSimpleName(), StringUtil.newBuilderWith("文字列は").append(getText().toString()).toString());
    }

    public static boolean setClicking(ButtonUnitView view, boolean clicking) {
        view.clicking = clicking;
        return clicking;
    }

    // Set
    public final void applyState(boolean enabled){
        int backColor = enabled ? enabledColor : disabledColor;
        int strokeColor = enabled ? selectedColor : Color.TRANSPARENT;
        // Both layers share the fill; the second adds a stroke in the selected colour when enabled
        // and a transparent one when disabled, and textSizeFactor is passed truncated to an int, 1
        // by default.
        ViewUtils.setBackgroundDrawable(this, ColorUtils.createSelector(
                // Shape
                ColorUtils.createRoundedRect(getContext(), cornerRadius, (int) textSizeFactor, backColor, Color.TRANSPARENT),
                ColorUtils.createRoundedRect(getContext(), cornerRadius, (int) textSizeFactor, backColor, strokeColor)));

        // TextColor
        if(enabled) {
            setTextColor(enabledColor);
        }else{
            setTextColor(disabledColor);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Every text change, including setText calls from outside, is stored for whichever state
        // the view is in when it happens.
        if(isClickable()){
            enabledText = text.toString();
        }else{
            disabledText = text.toString();
        }
    }

    // Override performClick
    @Override
    public boolean performClick() {
        if(disableOnClick){
            setClickable(false);
            refreshState(isClickable());
        // WeCheckLockState
        }else if(!clickPending) {
            clicking = true;
            setClickable(false);
            new Handler().postDelayed(new ViewClickResetTask(this), 1000);
        }
        return super.performClick();
    }

    @Override
    public void setClickable(boolean clickable) {
        // Redraws only on an actual change and not while clicking is set, so the one-second lock
        // keeps the enabled look.
        if(clickable != isClickable() && !clicking) {
            refreshState(clickable);
        }
        super.setClickable(clickable);
    }

    // Apply
    public void refreshState(boolean clickable){
        applyState(clickable);

        if(clickable) {
            setText(enabledText);
        }else{
            setText(disabledText);
        }
        Log.d(ButtonUnitView.class.getSimpleName(), "update!");
    }

}
