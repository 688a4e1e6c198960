/*
 * Clickable FrameLayout whose background is rebuilt through createBackground whenever its
 * clickable state changes or a colour setter runs. A click either disables it for good when
 * disableOnClick is set or, when clickLocked is false, sets clicking, makes it non-clickable and
 * posts a FrameClickResetTask after 1000 ms. While clicking is true, setClickable skips the
 * redraw, so this short lock leaves the enabled look in place.
 */
package net.dalterel.widgetbuttonunit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import unnamed.ColorUtils;
import unnamed.FrameClickResetTask;
import unnamed.ViewUtils;

public class ButtonUnitFrame extends FrameLayout {
    public int enabledColor = Color.BLACK;
    public int selectedColor = ColorUtils.withAlpha(Color.BLACK, 25);
    public int disabledColor = ColorUtils.withAlpha(Color.BLACK, 80);
    public boolean disableOnClick = false;
    public boolean clickLocked = false;
    public boolean clicking = false; // Lock

    public ButtonUnitFrame(Context context) {
        super(context);
        initialize();
    }

    public ButtonUnitFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ButtonUnitFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Static setter that takes the frame as an argument and returns the value it stored.
     */
    public static boolean setClicking(ButtonUnitFrame frame, boolean clicking) {
        frame.clicking = clicking;
        return clicking;
    }

    // updateState

    // Subclasses provide the background drawable
    public Drawable createBackground(boolean enabled) {
        throw null;
    }

    public void refreshState(boolean enabled){
        applyBackground(enabled);
    }

    public void applyBackground(boolean enabled) {
        ViewUtils.setBackgroundDrawable(this, createBackground(enabled));
    }

    // Initialize
    public final void initialize(){
        // On a view that is not yet clickable this already calls refreshState(true); the next line
        // applies the enabled background again either way.
        setClickable(true); // refreshState
        applyBackground(true);
    }

    public void setColors(@ColorInt int enabled, @ColorInt int selected, @ColorInt int disabled){
        enabledColor = enabled;
        selectedColor = selected;
        disabledColor = disabled;
        // Uses the current clickable state, so new colours show at once without changing that
        // state; refreshState is not called.
        applyBackground(isClickable());
    }

    public void setEnabledColor(@ColorInt int enabled){
        enabledColor = enabled;
        applyBackground(isClickable());
    }
    public void setSelectedColor(@ColorInt int selected){
        selectedColor = selected;
        applyBackground(isClickable());
    }
    public void setDisabledColor(@ColorInt int disabled){
        disabledColor = disabled;
        applyBackground(isClickable());
    }

    public int getEnabledColor() {
        return enabledColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getDisabledColor() {
        return disabledColor;
    }

    // Disable the button once it is clicked
    public void setDisableOnClick(boolean disableOnClick){
        this.disableOnClick = disableOnClick;
    }

    // Override performClick
    @Override
    public boolean performClick() {
        if(disableOnClick){
            setClickable(false);
            // The view is now non-clickable, so this passes false; clicking is false here, so
            // setClickable has already redrawn once.
            refreshState(isClickable());
            // WeCheckLockState
        }else if(!clickLocked) {
            clicking = true;
            setClickable(false);
            new Handler().postDelayed(new FrameClickResetTask(this), 1000);
        }
        return super.performClick();
    }

    @Override
    public void setClickable(boolean clickable) {
        // Redraws only on a real change, and not during the click lock started in performClick.
        if(clickable != isClickable() && !clicking) {
            refreshState(clickable);
        }
        super.setClickable(clickable);
    }
}
