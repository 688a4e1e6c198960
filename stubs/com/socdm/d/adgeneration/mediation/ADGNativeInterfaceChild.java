/*
 * Stand-in for the Ad Generation (ADG) SDK's mediation adapter base, which no registry serves: an
 * adapter gets its ad id (a URL for the network's ad), the layout and size to fill, and the
 * listener to tell; loadProcess starts it, stopProcess ends it.
 */
package com.socdm.d.adgeneration.mediation;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ADGNativeInterfaceChild {
    public Context ct;
    public String adId;
    public ViewGroup layout;
    public int width;
    public int height;
    public boolean callNativeAdTrackers = true;
    public ADGNativeInterfaceListener listener;

    public abstract void loadProcess();

    public void stopProcess() {
    }

    public void finishProcess() {
        stopProcess();
    }
}
