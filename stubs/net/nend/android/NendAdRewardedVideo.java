/*
 * Stand-in for the nend SDK's rewarded video ad, which no registry serves: it reports the load
 * (no fill unless a test turns fill on), the failed show, and a video played through (shown,
 * started, completed, rewarded with one point, closed) of NendAdVideo to its rewarded listener.
 */
package net.nend.android;

import android.content.Context;

public class NendAdRewardedVideo extends NendAdVideo {
    public NendAdRewardedListener listener;

    public NendAdRewardedVideo(Context context, int spotId, String apiKey) {
        super(context, spotId, apiKey);
    }

    public void setAdListener(NendAdRewardedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    @Override
    protected void onPlayedThrough() {
        if (listener != null) {
            listener.onShown(this);
            listener.onStarted(this);
            listener.onCompleted(this);
            listener.onRewarded(this, new NendAdRewardItem("point", 1));
            listener.onClosed(this);
        }
    }

    @Override
    protected void onNoFill() {
        if (listener != null) {
            listener.onFailedToLoad(this, ERROR_NO_FILL);
        }
    }

    @Override
    protected void onNotReady() {
        if (listener != null) {
            listener.onFailedToPlay(this);
        }
    }

    public boolean locationEnabled;
    public NendAdUserFeature userFeature;

    public void setLocationEnabled(boolean enabled) {
        this.locationEnabled = enabled;
    }

    public void setUserFeature(NendAdUserFeature userFeature) {
        this.userFeature = userFeature;
    }
}
