/*
 * Stand-in for the Ad Generation (ADG) SDK's landscape 300x250 interstitial template, which no
 * registry serves: the ad's frame at its display height; getGapForDisplay gives how far, in
 * pixels, an ad of the given width in dp scaled to the frame's width overflows its height.
 */
package com.socdm.d.adgeneration.interstitial.templates;

import android.content.Context;
import android.widget.FrameLayout;

public class Landscape300x250Template extends FrameLayout {
    public Landscape300x250Template(Context context) {
        super(context);
    }

    public int getGapForDisplay(int adWidthDp) {
        if (adWidthDp <= 0 || getWidth() == 0) {
            return 0;
        }
        int scaledHeight = getWidth() * 250 / adWidthDp;
        return scaledHeight - getHeight();
    }
}
