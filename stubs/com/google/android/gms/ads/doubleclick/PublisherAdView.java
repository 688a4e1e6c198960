/*
 * Stand-in for the Google Mobile Ads SDK's PublisherAdView (Ad Manager banner), which no registry
 * serves: an empty frame that keeps its ad unit id, sizes and last request and shows no ad.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {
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
    }
}
