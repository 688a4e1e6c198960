/*
 * Gives touch feedback by halving a view's opacity while it is pressed and restoring it on release
 * or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import net.dalterel.pstemp.activities.main.ResultActivity;

public class ImageAdTouchListener implements View.OnTouchListener {

    public ImageAdTouchListener(ResultActivity resultActivity) {

    }


    @Override
    public boolean onTouch(View view, MotionEvent ev) {

        // 押下中      0.5透明
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.5f);
        }

        // 離した       1透明
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            view.setAlpha(1.0f);
        }

        //  キャンセル   1透明
        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1.0f);
        }

        // Returns false so the event is not consumed, and click handling on the view still runs.
        return false;
    }
}
