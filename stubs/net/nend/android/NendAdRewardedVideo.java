/*
 * Stand-in for the nend SDK's rewarded video ad, which no registry serves: it reports the no-fill
 * load and the failed show of NendAdVideo to its rewarded listener.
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
