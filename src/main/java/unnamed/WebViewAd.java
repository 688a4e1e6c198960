/*
 * Ad shown in a web view. The constructor builds a transparent, clickable RelativeLayout that
 * holds an AdWebView with JavaScript on and a WebViewListener attached. createView records the
 * activity and returns that layout. load requires that activity and stores the ad, then either
 * runs ShowAdBefore in the page at once when enabled or stores a ShowAdBeforeAction in adSize.
 * onLoad runs ShowComplete and marks the state as displaying, and static helpers resize the views,
 * clear the activity and release the current ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.widget.RelativeLayout;

import java.util.Date;

public final class WebViewAd extends AdBase {
    public RelativeLayout layout;
    public Activity activity = null;
    public AdWebView scriptView;
    public Object showTimeout;
    public PlaybackTimer pendingSpot;


    @Override
    public final void onLoad() {
        ColorUtils.trace(null);
        this.adView.evaluateJs("javascript:ShowComplete();");
        this.state = AdViewState.DISPLAING;
    }

    @Override
    public final void load(SpotState state, PlaybackTimer ad, Rect adSize, boolean applyPadding, boolean alwaysShow) throws RequestException {
        ColorUtils.trace(null);
        // An activity must come from createView first, because buildArgs needs it. Without one, or
        // after detachActivity, load fails with UNKNOWN.
        if (this.activity == null) {
            ColorUtils.trace(null);
            throw new RequestException(AdErrorCode2.UNKNOWN);
        }

        this.currentAd = ad;
        // Only inline spots hand the ad to the web view as its renderer.
        if (state.displayMode.equals(DisplayMode.INLINE)) {
            this.adView.setRenderer(ad);
        }
        if (this.enabled) {
            ColorUtils.trace(null);
            Session instance = Session.instance;
            String message = "javascript:ShowAdBefore('" + Session.buildArgs(this.activity, ImobileAdsManager.instance.displayMode, adSize, applyPadding, alwaysShow) + "');";
            ColorUtils.trace(null);
            // buildArgs combines the activity, the manager's display mode, the size and both flags
            // into the single-quoted argument of ShowAdBefore.
            this.adView.evaluateJs("javascript:ShowAdBefore('" + Session.buildArgs(this.activity, ImobileAdsManager.instance.displayMode, adSize, applyPadding, alwaysShow) + "');");
        } else {
            ColorUtils.trace(null);
            // Nothing runs in the page now, and the action captures the size, flags and spot state
            // given here.
            ShowAdBeforeAction pendingLoad = new ShowAdBeforeAction(this, adSize, applyPadding, alwaysShow, state);
            this.adSize = pendingLoad;
        }
        ColorUtils.trace(null);
    }


    @Override
    public final RelativeLayout createView(Activity activity) {
        ColorUtils.trace(null);
        // A null argument keeps the activity already recorded instead of clearing it.
        if (activity != null) {
            this.activity = activity;
        }
        return layout;
    }

    @Override
    public final Date getExpireDate() {
        return this.loadDate;
    }

    public WebViewAd(final SpotState state, Context context, PlaybackTimer renderer, boolean hasPadding) throws RequestException {
        super(renderer);
        boolean z = hasPadding;
        this.layout = new RelativeLayout(context);
        // -2 is WRAP_CONTENT for both width and height.
        this.layout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        this.layout.setId(985478646);
        this.layout.setBackgroundColor(Color.argb(0, 0, 0, 0));
        this.layout.setClickable(true);
        this.layout.setOnClickListener(new NoOpClickListener(this));
        adView = new AdWebView(context, z);
        scriptView = adView;
        adView.setLongClickable(false);
        adView.setOnLongClickListener(new NoOpLongClickListener(this));
        adView.setBackgroundColor(0);
        adView.setVerticalScrollbarOverlay(true);
        adView.getSettings().setAppCacheEnabled(true);
        int sdkVersion = Build.VERSION.SDK_INT;
        if (adView.isHardwareAccelerated()) {
            // Layer type 1 is LAYER_TYPE_SOFTWARE, so the web view renders in software whenever
            // hardware acceleration is on.
            adView.setLayerType(1, null);
        }
        adView.getSettings().setJavaScriptEnabled(true);
        WebViewListener listener = new WebViewListener(this, state);
        adView.setListener(listener);
        // -1 is MATCH_PARENT, so the web view fills the layout.
        this.layout.addView(adView, -1, -1);
    }

    /**
     * Sets the layout and the web view to the same width and height and records both counts.
     * requestLayout on the outer layout makes the new size take effect.
     */
    public static void updateSize(WebViewAd ad, int retryCount, int failCount, int width, int height) {
        ad.retryCount = retryCount;
        ad.failCount = failCount;
        ad.layout.getLayoutParams().width = width;
        ad.layout.getLayoutParams().height = height;
        ad.adView.getLayoutParams().width = width;
        ad.adView.getLayoutParams().height = height;
        ad.layout.requestLayout();
    }

    public static RelativeLayout getRootLayout(WebViewAd ad) {
        return ad.layout;
    }

    public static Activity getActivity(WebViewAd ad) {
        return ad.activity;
    }

    /**
     * Always returns null, and load keeps failing until createView supplies an activity again.
     */
    public static Activity detachActivity(WebViewAd ad) {
        ad.activity = null;
        return null;
    }

    /**
     * Clearing the field after release means a second call does nothing.
     */
    public static void releaseAd(WebViewAd ad) {
        PlaybackTimer ad2 = ad.currentAd;
        if (ad2 != null) {
            ad2.release();
            ad.currentAd = null;
        }
    }
}
