/*
 * A Runnable that destroys a WebView when it runs.
 */
package unnamed;

import android.webkit.WebView;

/**
 * Runnable that destroys the owner's WebView.
 */
public class WebViewDestroyer implements Runnable {
    public final HtmlAdView owner;
    public WebView webView;

    public WebViewDestroyer(HtmlAdView agWebView) {
        this.owner = agWebView;
        // The view is taken when this object is constructed, so a later change to the owner's
        // webView field does not change which view is destroyed.
        this.webView = this.owner.webView;
    }

    @Override
    public void run() {
        this.webView.destroy();
    }
}
