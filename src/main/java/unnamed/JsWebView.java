/*
 * Sets up a WebView through the inherited setup after switching JavaScript on if it is off; a null
 * view skips the settings change and is still passed to setup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public class JsWebView extends WebViewSetup {
    @SuppressLint("SetJavaScriptEnabled")
    public JsWebView(@Nullable WebView webView) {
        // Force enable javascript.
        if (webView != null && !webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        this.setup(webView);
    }
}
