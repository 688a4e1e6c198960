/*
 * Stand-in for the Ad Generation (ADG) SDK's MRAID handler, which no registry serves: keeps
 * whether the ad's web view was touched (b, set by MraidTouchListener) and whether it is in sight,
 * and passes the latter to the page's mraid object when the page has one.
 */
package com.socdm.d.adgeneration.mraid;

import android.webkit.WebView;

public class MRAIDHandler {
    public final WebView webView;
    public boolean b;
    public boolean viewable;

    public MRAIDHandler(WebView webView) {
        this.webView = webView;
    }

    public void setIsViewable(boolean viewable) {
        if (this.viewable != viewable) {
            this.viewable = viewable;
            webView.evaluateJavascript("window.mraid && mraid.fireViewableChangeEvent && mraid.fireViewableChangeEvent(" + viewable + ");", null);
        }
    }
}
