/*
 * Stand-in for the Google Mobile Ads SDK's PublisherAdView (Ad Manager banner), which no registry
 * serves: a frame that keeps its ad unit id, sizes and last request. A load shows no ad (no fill)
 * unless a test turns fill on; then it shows a plain ad, one coloured box that says 広告. Destroy
 * drops the shown ad.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {
    /** Whether loads fill with a plain ad; set by tests only. */
    public static boolean fill = false;

    public AdSize[] adSizes;
    public String adUnitId;
    public PublisherAdRequest lastRequest;

    public PublisherAdView(Context context) {
        super(context);
    }

    /** Placed from a layout. */
    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(PublisherAdRequest request) {
        this.lastRequest = request;
        removeAllViews();
        if (fill) {
            TextView ad = new TextView(getContext());
            ad.setText("広告");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xB4));
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
