/*
 * Stand-in for the OM SDK's bridge to the ad's web view, which no registry serves: hands the page
 * a measurement state (the pass's view JSON) or a session event by calling the page's
 * omidBridge.publish(kind, data) (a call format of this build's own); loads a measurement page
 * and adds a verification script to it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

public class EventPublisher {
    public static final EventPublisher instance = new EventPublisher();

    public void publish(WebView webView, String state) {
        publish(webView, "state", state);
    }

    public void loadHtml(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /** Adds the script at url to the web view's page, on the main thread. */
    public void loadUrl(WebView webView, String url) {
        String script = "javascript:(function(){var s=document.createElement('script');s.src=" + JSONObject.quote(url)
                + ";document.body.appendChild(s);})()";
        new Handler(Looper.getMainLooper()).post(new LoadUrlTask(this, webView, script));
    }

    public void publish(WebView webView, String kind, String data) {
        if (webView != null) {
            webView.loadUrl("javascript:omidBridge.publish(" + JSONObject.quote(kind) + "," + data + ")");
        }
    }
}
