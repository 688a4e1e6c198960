/*
 * Stand-in for the NIFCLOUD mbaas SDK's rich push handler, which no registry serves: when the
 * intent that opened an activity carries a pushed rich URL (extra com.nifty.RichUrl), the page
 * shows in a web view dialog over it, with a button that closes it.
 */
package com.nifcloud.mbaas.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

public class NCMBPush {
    public static void richPushHandler(Activity activity, Intent intent) {
        String url = intent.getStringExtra("com.nifty.RichUrl");
        if (url == null || url.isEmpty()) {
            return;
        }
        WebView page = new WebView(activity);
        page.loadUrl(url);
        new AlertDialog.Builder(activity).setView(page).setPositiveButton("閉じる", null).show();
    }
}
