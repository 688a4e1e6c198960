/*
 * Stand-in for the OM SDK's session publisher, which no registry serves: the ad's web view (held
 * weakly), the ad's last published state, and the time before which a measurement pass is too old
 * to publish (threshold, nanoseconds as System.nanoTime gives them).
 */
package unnamed;

import android.webkit.WebView;

public class WebViewSetup {
    public enum AdState {
        AD_STATE_IDLE,
        AD_STATE_VISIBLE,
        AD_STATE_HIDDEN
    }

    public AdState adState = AdState.AD_STATE_IDLE;
    public long threshold = System.nanoTime();
    public WebViewRef webViewRef = new WebViewRef(null);

    public void setup(WebView webView) {
        webViewRef = new WebViewRef(webView);
    }

    public WebView getWebView() {
        return webViewRef.get();
    }
}
