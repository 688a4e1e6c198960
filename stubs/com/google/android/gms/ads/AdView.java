/*
 * Stand-in for the Google Mobile Ads SDK's AdView (AdMob banner), which no registry serves: an
 * empty frame that shows no ad; resume, pause and destroy have no ad to restart, stop or free.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /** Placed from a layout. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
