/*
 * A touch listener that sets the handler's b field on a finger lift and never consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.socdm.d.adgeneration.mraid.MRAIDHandler;

public class MraidTouchListener implements View.OnTouchListener {

    public MRAIDHandler mraidHandler;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Only ACTION_UP sets b. Returning false leaves every event, including that one, to the
        // view's own handling.
        if(action == MotionEvent.ACTION_UP){
            mraidHandler.b = true;
        }
        return false;
    }

    public MraidTouchListener(MRAIDHandler mraidHandler) {
        this.mraidHandler = mraidHandler;
    }
}
