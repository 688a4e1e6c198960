/*
 * Swaps a button's background on touch. ACTION_DOWN installs a freshly built pressed drawable:
 * solid fill, grey stroke and rounded corners. Every other action puts back the normal drawable
 * passed in at construction.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.nifcloud.mbaas.core.NCMBDialogActivity;

/**
 * Touch listener that gives a button a pressed look while it is held down
 * and restores its normal background otherwise.
 */
public class ButtonTouchListener implements View.OnTouchListener {
    public final GradientDrawable normalBackground;
    public final NCMBDialogActivity activity;
    public final Button button;

    public ButtonTouchListener(NCMBDialogActivity activity, Button button, GradientDrawable normalBackground) {
        this.activity = activity;
        this.button = button;
        this.normalBackground = normalBackground;
    }

    /**
     * The suppression covers setBackgroundDrawable, which the platform marks deprecated.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any action other than ACTION_DOWN, including MOVE, UP and CANCEL, restores the normal
        // look, so the first move while held already reverts it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new drawable is built on every press rather than reused.
            GradientDrawable pressedBackground = new GradientDrawable();
            pressedBackground.setColor(0xFF00FFFF);
            pressedBackground.setStroke(NCMBDialogActivity.a(activity, 2), Color.parseColor("#9F9F9F"));
            pressedBackground.setCornerRadius(8.0f);
            button.setBackgroundDrawable(pressedBackground);
        } else {
            button.setBackgroundDrawable(normalBackground);
        }
        // Returning false leaves the event unconsumed, so the button still gets its normal press
        // and click handling.
        return false;
    }
}
