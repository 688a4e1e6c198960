/*
 * Holder of the nend native video banner of the play screens. The nend SDK is served by no
 * registry, so this build has no nend ad loader: loadAd gets no ad (no fill), and the holder then
 * keeps its container empty and hidden, as it does for any failed load.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class NendNativeAdHolder {
    public final Activity activity;
    public final ViewGroup container;
    public final int layoutId;
    public final boolean testMode;
    public int spotId;
    public String apiKey;
    public int progressColor;
    public boolean loaded = false;

    public NendNativeAdHolder(Activity activity, ViewGroup container, int layoutId, boolean testMode) {
        this.activity = activity;
        this.container = container;
        this.layoutId = layoutId;
        this.testMode = testMode;
    }

    public void setAdId(Integer spotId) {
        this.spotId = spotId;
    }

    public void setAdKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /** Requests an ad for spotId/apiKey; without a nend loader in this build, the load fails. */
    public void loadAd() {
        AppLog.log(this, "nend native video: no ad loader, spot=" + spotId);
        onLoadFailed(this);
    }

    public static void onLoadFailed(NendNativeAdHolder holder) {
        holder.loaded = false;
        if (holder.container != null) {
            holder.container.removeAllViews();
            holder.container.setVisibility(View.GONE);
        }
    }
}
