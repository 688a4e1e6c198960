/*
 * Stand-in for the nend SDK's banner view, which no registry serves. The banner placed from a
 * layout (no spot id) stays an empty view. One made with a spot id and API key does the SDK core's
 * part for the SDK's internals: its AdPresenter loads the ad from the ad server (a stand-in under
 * stubs/data/nend-ad.example), an HTML ad's page shows in an AdWebView, and AdRefresher reloads it
 * after the ad's interval.
 */
package net.nend.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.nend.android.internal.AdResponse;
import net.nend.android.internal.ui.adview.AdPresenter;
import net.nend.android.internal.ui.adview.AdRefresher;
import net.nend.android.internal.ui.adview.interfaces.AdListener;
import net.nend.android.internal.ui.views.LoadCallbacks;
import net.nend.android.internal.ui.views.webview.AdWebView;

public class NendAdView extends FrameLayout implements AdListener, LoadCallbacks.Listener {

    public enum NendError {
        AD_SIZE_TOO_LARGE,
        INVALID_RESPONSE_TYPE,
        FAILED_AD_REQUEST,
        FAILED_AD_DOWNLOAD
    }

    public AdPresenter presenter;
    public AdRefresher refresher;
    public AdWebView webView;
    /** The last failure reported, null after an ad shows. */
    public NendError error;

    public NendAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
        presenter = new AdPresenter(context, spotId, apiKey, context.getResources().getDisplayMetrics());
        presenter.setListener(this);
        refresher = new AdRefresher(presenter);
        refresher.autoRefresh = true;
    }

    public void loadAd() {
        presenter.startLoading();
    }

    @Override
    public void onReceiveAd() {
        AdResponse.AdType type = presenter.getAdType();
        if (type == AdResponse.AdType.WEBVIEW || type == AdResponse.AdType.DYNAMICRETARGETING) {
            if (webView == null) {
                webView = new AdWebView(getContext());
                addView(webView);
            }
            webView.load(presenter.getHtml(), this);
        } else {
            error = null;
        }
        refresher.scheduleRefresh();
    }

    @Override
    public void onFailedToReceiveAd(NendError error) {
        this.error = error;
        refresher.scheduleRefresh();
    }

    @Override
    public void onSuccess() {
        error = null;
    }

    @Override
    public void onFailure() {
        error = NendError.FAILED_AD_DOWNLOAD;
    }
}
