/*
 * A Runnable that loads a stored URL into a stored WebView; because WebView calls belong on its UI
 * thread, it should be run there.
 */
package unnamed;

import android.webkit.WebView;

public class LoadUrlTask implements Runnable {
    public final WebView webView;
    public final String url;

    public LoadUrlTask(EventPublisher adEventTracker, WebView webView, String str) {
        this.webView = webView;
        this.url = str;
    }

    @Override
    public void run() {
        this.webView.loadUrl(this.url);
    }
}
