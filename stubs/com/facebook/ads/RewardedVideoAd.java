/*
 * Stand-in for the Facebook Audience Network SDK's rewarded video ad (used here instead of the
 * audience-network-sdk AAR): there is no ad server behind it, so a load reports no fill to the
 * listener on the main thread, the ad never becomes loaded, and show returns false. When a test
 * turns fill on, a load fills, and showing the loaded ad plays its video through on the main
 * thread (impression, completed, closed).
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    public final Context context;
    public final String placementId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RewardedVideoAdListener listener;
    public boolean destroyed = false;
    public boolean loaded = false;
    /** Whether loads fill; set by tests only. */
    public static boolean fill = false;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || destroyed) {
                    return;
                }
                loaded = fill;
                if (loaded) {
                    listener.onAdLoaded(RewardedVideoAd.this);
                } else {
                    listener.onError(RewardedVideoAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoggingImpression(RewardedVideoAd.this);
                    listener.onRewardedVideoCompleted();
                    listener.onRewardedVideoClosed();
                }
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
