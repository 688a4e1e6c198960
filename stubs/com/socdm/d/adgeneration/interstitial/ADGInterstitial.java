/*
 * Stand-in for the Ad Generation (ADG) SDK's interstitial, which no registry serves: a 300x250 ADG
 * view in a frame that stays hidden until its ad is received (ReceiveAdNotifier) and hides again on
 * failure (AdFailureTask); clicks are told as click and open-URL (InterstitialClickRunnable).
 */
package com.socdm.d.adgeneration.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

import unnamed.AdFailureTask;
import unnamed.InterstitialClickRunnable;
import unnamed.ReceiveAdNotifier;

public class ADGInterstitial {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FrameLayout frame;
    public final ADG adg;
    public ADGInterstitialListener listener;

    public ADGInterstitial(Context context) {
        frame = new FrameLayout(context);
        frame.setVisibility(View.GONE);
        adg = new ADG(context);
        adg.setAdFrameSize(ADG.AdFrameSize.RECT);
        adg.setAdListener(new a());
        frame.addView(adg);
    }

    public void setLocationId(String locationId) {
        adg.setLocationId(locationId);
    }

    public void setAdListener(ADGInterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        adg.start();
    }

    public static ADGInterstitialListener a(ADGInterstitial interstitial) {
        return interstitial.listener;
    }

    public static View e(ADGInterstitial interstitial) {
        return interstitial.frame;
    }

    /** The ADG view's listener. */
    public class a extends ADGListener {
        public final ADGInterstitial this$0 = ADGInterstitial.this;

        @Override
        public void onReceiveAd() {
            handler.post(new ReceiveAdNotifier(this));
        }

        @Override
        public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
            handler.post(new AdFailureTask(this, code));
        }

        @Override
        public void onClickAd() {
            handler.post(new InterstitialClickRunnable(this));
        }
    }
}
