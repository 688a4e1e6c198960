/*
 * Stand-in for the NIFCLOUD mbaas SDK's application controller, which no registry serves: a, the
 * running controller, is set only when the manifest names this class as the application, which
 * this app does not.
 */
package com.nifcloud.mbaas.core;

import android.app.Application;

public class NCMBApplicationController extends Application {
    public static NCMBApplicationController a;

    @Override
    public void onCreate() {
        super.onCreate();
        a = this;
    }
}
