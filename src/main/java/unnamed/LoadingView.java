/*
 * A dimmed full overlay with a spinner bitmap centred in it, rotating without end. It is built
 * entirely in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        super(context);

        this.setBackgroundColor(Color.BLACK);
        // Alpha applies to the whole view, so the spinner child is also drawn at 30% opacity.
        this.setAlpha(0.3f);

        ImageView imgView = new ImageView(context);
        // Reads a static bitmap that must already be loaded. A null bitmap leaves the image empty.
        imgView.setImageBitmap(ViewHelper.spinnerBitmap);

        // Pivot values of 0.5 relative to self rotate the image around its own centre.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        // A linear interpolator with RESTART gives one even turn every 2000 ms with no pause.
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);

        imgView.startAnimation(animation);

        // 105 by 105 is in pixels, not dp.
        LayoutParams params = new LayoutParams(105, 105, Gravity.CENTER);
        addView(imgView, params);
    }
}
