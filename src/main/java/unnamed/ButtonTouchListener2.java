/*
 * Gives the stored view a highlight background while it is touched and clears it when the touch
 * ends. Returning false leaves the event to other handlers, such as click handling.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.lastprojects111.bstest.R;

public final class ButtonTouchListener2 implements View.OnTouchListener {
    public final View view;
    public final Activity activity;

    public ButtonTouchListener2(View buttonView, Activity activity) {
        this.view = buttonView;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The raw values are MotionEvent's ACTION_DOWN (0), ACTION_UP (1), ACTION_CANCEL (3) and
        // ACTION_HOVER_EXIT (10). getAction keeps pointer-index bits, so multi-pointer actions
        // fall to default.
        switch (event.getAction()) {
            case 0:
                this.view.setBackgroundColor(ColorUtils.getColor(this.activity, R.color.bonus_sub_color_alpha));
                break;
            case 1:
            case 3:
            case 10:
                // Colour 0 is fully transparent, which removes the highlight.
                this.view.setBackgroundColor(0);
                break;
            default:
                break;
        }
        return false;
    }
}
