/*
 * Stand-in for the Ad Generation (ADG) SDK's side-menu adapter, which no registry serves: fetches
 * an HTML ad answer (SideMenuResponseListener) and shows it in its web view (c) in the layout; f
 * says whether the impression beacon is sent on show.
 */
package com.socdm.d.adgeneration.mediation;

import android.webkit.WebView;

import com.socdm.d.adgeneration.ADGResponse;
import com.socdm.d.adgeneration.utils.BeaconUtils;
import com.socdm.d.adgeneration.utils.HttpGetTask;

import unnamed.SideMenuResponseListener;

public class SideMenuMediation extends ADGNativeInterfaceChild {
    public ADGResponse b;
    public WebView c;
    public boolean f = true;

    @Override
    public void loadProcess() {
        c = new WebView(ct);
        HttpGetTask.get(adId, new SideMenuResponseListener(this));
    }

    @Override
    public void stopProcess() {
        if (c != null && c.getParent() != null) {
            layout.removeView(c);
        }
    }

    public void callBeacon() {
        BeaconUtils.callBeacon(b.getBeacon());
    }
}
