/*
 * Stand-in for the Ad Generation (ADG) SDK's view helper, which no registry serves.
 */
package com.socdm.d.adgeneration.video.utils;

import android.view.View;
import android.view.ViewGroup;

public class Views {
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
