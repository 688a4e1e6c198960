/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.AdWebView): the web view a spot ad's HTML is loaded into. Its listener is its
 * WebViewClient. A script that asks the ad page to show (ShowAdBefore) starts the display that the
 * view was given (its renderer): the SDK's page would call back to start it, and the stand-in's
 * pages have no script.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public class AdWebView extends WebView {
    public final boolean hasPadding;
    public PlaybackTimer timer;

    public AdWebView(Context context, boolean hasPadding) {
        super(context);
        this.hasPadding = hasPadding;
    }

    /** Loads the given markup as the page of baseUrl. */
    public void loadHtml(String baseUrl, String html, String mimeType, String encoding) {
        loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);
    }

    public void setListener(WebViewListener listener) {
        setWebViewClient(listener);
    }

    /** The display that this view's ad is shown through. */
    public void setRenderer(PlaybackTimer renderer) {
        timer = renderer;
    }

    /** Runs a script of the ad page. */
    public void evaluateJs(String script) {
        loadUrl(script);
        if (script.startsWith("javascript:ShowAdBefore(") && timer != null) {
            timer.onStart();
        }
    }

    public void execute(String script) {
        evaluateJs(script);
    }
}
