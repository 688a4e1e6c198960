/*
 * Stand-in for the AppLovin SDK's ad service, which no registry serves: there is no ad server
 * behind it, so every load reports no fill (error code 204) to the listener on the main thread,
 * unless a test turns the stand-in's fill on (AppLovinInterstitialAdDialog.fill): then it receives
 * a plain ad.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import com.applovin.adview.AppLovinInterstitialAdDialog;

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
                if (AppLovinInterstitialAdDialog.fill) {
                    listener.adReceived(new AppLovinAd() {
                        @Override
                        public long getAdIdNumber() {
                            return 1;
                        }
                    });
                } else {
                    listener.failedToReceiveAd(NO_FILL);
                }
            }
        });
    }
}
