/*
 * Starts dragging the touched view when a finger goes down and passes the view itself as the
 * drag's local state.
 */
package unnamed;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

public class DragTouchListener implements View.OnTouchListener {
    public DragTouchListener(PuzzleGame outerInstance) {
    }

    // Starts dragging the view when it is pressed.
    @Override
    public boolean onTouch(View v, MotionEvent me) {
        if ((me.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // The clip carries only the view's toString text under the label "text". Returning
            // false still lets the view process the touch.
            ClipData data = ClipData.newPlainText("text", v.toString());
            v.startDrag(data, new View.DragShadowBuilder(v), v, 0);
        }
        return false;
    }
}
