/*
 * Touch handler for an ADGInformationIconView that acts only on ACTION_DOWN and consumes every
 * touch event. On a down event it either runs the show animation and posts an IconAnimator three
 * seconds later, or passes the touched view and the link URL to the icon view's static a method.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.socdm.d.adgeneration.nativead.ADGInformationIconView;
import com.socdm.d.adgeneration.nativead.icon.ADGAnimation;

public class InformationIconTouchListener implements View.OnTouchListener {
    public final ADGInformationIconView iconView;
    public final ADGAnimation hideAnimation;
    public String linkUrl;
    public ADGAnimation showAnimation;

    public InformationIconTouchListener(ADGInformationIconView view, String linkUrl, ADGAnimation showAnimation, ADGAnimation hideAnimation) {
        this.iconView = view;
        this.linkUrl = linkUrl;
        this.showAnimation = showAnimation;
        this.hideAnimation = hideAnimation;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking with 255 keeps the action code without the pointer index, and 0 is
        // MotionEvent.ACTION_DOWN.
        if ((motionEvent.getAction() & 255) == 0) {
            if (ADGInformationIconView.a(this.iconView)) {
                ADGInformationIconView.b(this.iconView).clearAnimation();
                if (ADGInformationIconView.b(this.iconView).getWidth() <= 0) {
                    // A zero width on the view returned by b starts the show animation. A Handler
                    // bound to the touch thread's looper then runs IconAnimator after 3000 ms, and
                    // the event is consumed here without the link call below.
                    ADGInformationIconView.b(this.iconView).startAnimation(this.showAnimation);
                    ADGInformationIconView.a(this.iconView, ADGInformationIconView.b(this.iconView), true);
                    ADGInformationIconView.a(this.iconView, ADGInformationIconView.c(this.iconView), false);
                    (new Handler()).postDelayed(new IconAnimator(this), 3000L);
                    return true;
                }
            }
            ADGInformationIconView.a(this.iconView, view, this.linkUrl);
        }

        return true;
    }
}
