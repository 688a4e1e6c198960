/*
 * Stand-in for the Ad Generation (ADG) SDK's ad view, which no registry serves: a frame that keeps
 * its settings and, when started, reports no ad (NO_AD) to its listener on the main thread, unless
 * a test turns fill on; then it shows a plain ad, one coloured box that says 広告, and reports it
 * received (a native view that asks for the ad's parts gets a native ad titled 広告 instead).
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.socdm.d.adgeneration.nativead.ADGNativeAd;

public class ADG extends FrameLayout {
    /** Whether started views fill with a plain ad; set by tests only. */
    public static boolean fill = false;

    public enum AdFrameSize {
        SP(320, 50),
        RECT(300, 250),
        FREE(0, 0);

        public int width;
        public int height;

        AdFrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public AdFrameSize setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }

    public String locationId;
    public ADGListener adListener;
    public boolean testMode;
    public boolean preLoad;
    public boolean reloadWithVisibilityChanged;
    public AdFrameSize adFrameSize = AdFrameSize.SP;
    public double adScale = 1.0;
    public View removeOnReload;
    public boolean started;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ADG(Context context) {
        super(context);
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setAdListener(ADGListener adListener) {
        this.adListener = adListener;
    }

    public void setEnableTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setPreLoad(boolean preLoad) {
        this.preLoad = preLoad;
    }

    public void setReloadWithVisibilityChanged(boolean reload) {
        this.reloadWithVisibilityChanged = reload;
    }

    public void setAdFrameSize(AdFrameSize adFrameSize) {
        this.adFrameSize = adFrameSize;
    }

    public void setAdScale(double adScale) {
        this.adScale = adScale;
    }

    public void setAutomaticallyRemoveOnReload(View view) {
        this.removeOnReload = view;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && fill && usePartsResponse) {
                    ADGNativeAd nativeAd = new ADGNativeAd();
                    nativeAd.title = new ADGNativeAd.Title("広告");
                    if (adListener != null) {
                        adListener.onReceiveAd(nativeAd);
                    }
                } else if (started && fill) {
                    showPlainAd();
                    if (adListener != null) {
                        adListener.onReceiveAd();
                    }
                } else if (started && adListener != null) {
                    adListener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NO_AD);
                }
            }
        });
    }

    private void showPlainAd() {
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText("広告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0xC8, 0x5A, 0x19));
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void stop() {
        started = false;
    }

    public void pause() {
        started = false;
    }

    /** Native ads: asks for the ad's parts (title, image...) instead of a rendered view. */
    public boolean usePartsResponse;
    public boolean informationIconViewDefault = true;

    public void setUsePartsResponse(boolean usePartsResponse) {
        this.usePartsResponse = usePartsResponse;
    }

    public void setInformationIconViewDefault(boolean informationIconViewDefault) {
        this.informationIconViewDefault = informationIconViewDefault;
    }
}
