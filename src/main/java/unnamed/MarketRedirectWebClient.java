/*
 * WebView client for a WebViewDialog. When a page finishes, it marks the page loaded and hides the
 * dialog's progress bar. It also hides the bar when a load error or an HTTP error is reported. No
 * navigation loads inside the WebView: Play Store detail links are rewritten to the market scheme,
 * and every URL is handed to the system through an ACTION_VIEW intent started from the dialog's
 * host activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarketRedirectWebClient extends WebViewClient {
    public final WebViewDialog host;

    public MarketRedirectWebClient(WebViewDialog host) {
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        WebViewDialog.markPageLoaded(host);
        host.hideProgressBar();
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError e) {
        super.onReceivedError(webView, request, e);
        host.hideProgressBar();
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
        host.hideProgressBar();
    }

    @Deprecated
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // Play Store web links are opened through the market scheme
        Pattern pattern = Pattern.compile( "https://play.google.com/store/apps/details\\?id=" );
        Matcher matcher = pattern.matcher(s);
        s = matcher.replaceFirst("market://details?id=");

        Context context = WebViewDialog.getHostActivity(host);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
        context.startActivity(intent);
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }
}
