/*
 * A WebView-backed view that loads its HTML and then each URL entry through EventPublisher.
 */
package unnamed;

import android.os.Handler;
import android.webkit.WebView;

import java.util.List;

public class HtmlAdView extends WebViewSetup {

    public final String htmlContent;

    public List<UrlEntry> urls;

    public WebView webView;

    public HtmlAdView(List<UrlEntry> entries, String html) {
        urls = entries;
        htmlContent = html;
    }

    @Override
    public void setup() {
        webView = new WebView(ContextProvider.INSTANCE.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // The base class setup runs on the new WebView before any content is loaded.
        setup(webView);

        EventPublisher.instance.loadHtml(webView, htmlContent);

        for (final UrlEntry entry : urls) {
            final String urlStr = entry.url.toExternalForm();
            EventPublisher.instance.loadUrl(webView, urlStr);
        }
    }

    @Override
    public void teardown() {
        urls.clear();
        Handler handler = new Handler();
        // Destruction is deferred by 2000 ms on a Handler bound to the calling thread's Looper,
        // while the field is cleared at once so later code cannot reach the view.
        handler.postDelayed(new WebViewDestroyer(this), 2000L);
        webView = null;
    }

}
