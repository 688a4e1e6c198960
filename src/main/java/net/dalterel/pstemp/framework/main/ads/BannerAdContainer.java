/*
 * FrameLayout that carries a banner ad size, 320 by 50 by default, plus scale and touch fields;
 * its constructor only stores the given context.
 */
package net.dalterel.pstemp.framework.main.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container for banner ads, 320x50 by default.
 */

public class BannerAdContainer extends FrameLayout {
    public int adWidth = 320;
    public int adHeight = 50;
    public float scale;
    public float downX, downY;
    public Context context;


    public BannerAdContainer(Context context) {
        super(context);
        this.context = context;
    }
}
