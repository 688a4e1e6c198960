/*
 * Holder of the nend native video banner of the play screens. loadAd puts the banner layout
 * (layoutId) into the container, hidden behind a progress bar, and asks nend's native video loader
 * for an ad; NendVideoLoadCallback binds a loaded ad to the banner's views and swaps the bar for
 * it. A failed load (no fill) leaves the container empty and hidden.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.nend.android.NendAdNativeMediaView;
import net.nend.android.NendAdNativeVideo;
import net.nend.android.NendAdNativeVideoLoader;

public class NendNativeAdHolder {
    public final Activity activity;
    public final ViewGroup container;
    public final int layoutId;
    public final boolean testMode;
    public int spotId;
    public String apiKey;
    public int progressColor;
    public boolean loaded = false;
    /** Whether the progress bar stands in the container while the ad loads. */
    public boolean showProgress = false;
    public ProgressBar progressBar;
    public View banner;
    public NendAdNativeVideo videoAd;
    public NendAdNativeMediaView mediaView;
    public TextView titleView;
    public TextView descriptionView;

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

    /** Shows the banner layout behind a progress bar and requests an ad for spotId/apiKey. */
    public void loadAd() {
        container.removeAllViews();
        banner = activity.getLayoutInflater().inflate(layoutId, container, false);
        container.addView(banner);
        progressBar = new ProgressBar(activity);
        container.addView(progressBar);
        showProgress = true;
        setAdVisible(false);
        new NendAdNativeVideoLoader(activity, spotId, apiKey).loadAd(new NendVideoLoadCallback(this));
    }

    public static void setVideoAd(NendNativeAdHolder holder, NendAdNativeVideo video) {
        holder.videoAd = video;
        holder.loaded = true;
    }

    public void removeProgressBar() {
        container.removeView(progressBar);
        showProgress = false;
    }

    public void setAdVisible(boolean visible) {
        banner.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void onLoadFailed(NendNativeAdHolder holder) {
        holder.loaded = false;
        if (holder.container != null) {
            holder.container.removeAllViews();
            holder.container.setVisibility(View.GONE);
        }
    }
}
