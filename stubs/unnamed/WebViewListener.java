/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.WebViewListener): the client of a spot ad's web view. A finished page makes the ad
 * displayable, tells the spot that it loaded and runs the show that was waiting for it; a failed
 * page is the spot's network error.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewListener extends WebViewClient {
    /** How long a loaded ad may wait to be shown. */
    public static final long EXPIRY_MS = 60 * 60 * 1000L;

    public final WebViewAd ad;
    public final SpotState state;

    public WebViewListener(WebViewAd ad, SpotState state) {
        this.ad = ad;
        this.state = state;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (ad.state != AdViewState.LODING) {
            return;
        }
        ad.enabled = true;
        ad.loaded = true;
        ad.setState(AdViewState.DISPLAYABLE);
        ad.expireDate = new java.util.Date(ad.getExpireDate().getTime() + EXPIRY_MS);
        ad.parent.update();
        PlaybackTimer pending = ad.adSize;
        if (pending != null) {
            ad.adSize = null;
            pending.onRun();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ad.setState(AdViewState.ERROR);
        if (ad.parent instanceof SpotState.ErrorReporter) {
            ((SpotState.ErrorReporter) ad.parent).report(AdErrorCode2.NETWORK);
        }
    }
}
