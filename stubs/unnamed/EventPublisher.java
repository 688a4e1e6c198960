/*
 * Stand-in for the OM SDK's bridge to the ad's web view, which no registry serves: hands the page
 * a measurement state (the pass's view JSON) or a session event by calling the page's
 * omidBridge.publish(kind, data) (a call format of this build's own).
 */
package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

public class EventPublisher {
    public static final EventPublisher instance = new EventPublisher();

    public void publish(WebView webView, String state) {
        publish(webView, "state", state);
    }

    public void publish(WebView webView, String kind, String data) {
        if (webView != null) {
            webView.loadUrl("javascript:omidBridge.publish(" + JSONObject.quote(kind) + "," + data + ")");
        }
    }
}
