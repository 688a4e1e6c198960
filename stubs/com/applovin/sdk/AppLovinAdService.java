/*
 * Stand-in for the AppLovin SDK's ad service, which no registry serves: there is no ad server
 * behind it, so every load reports no fill (error code 204) to the listener on the main thread.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    public static final int NO_FILL = 204;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.failedToReceiveAd(NO_FILL);
            }
        });
    }
}
