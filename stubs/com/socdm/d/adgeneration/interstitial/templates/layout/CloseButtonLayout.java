/*
 * Stand-in for the Ad Generation (ADG) SDK's interstitial close button, which no registry serves:
 * a "×" label that the template places above the ad.
 */
package com.socdm.d.adgeneration.interstitial.templates.layout;

import android.content.Context;
import android.widget.TextView;

public class CloseButtonLayout extends TextView {
    public CloseButtonLayout(Context context) {
        super(context);
        setText("×");
    }
}
