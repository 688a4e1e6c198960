/*
 * Stand-in for the OM SDK's session publisher, which no registry serves: the ad's web view (held
 * weakly), the ad's last published state, and the time before which a measurement pass is too old
 * to publish (threshold, nanoseconds as System.nanoTime gives them). Its session starts and ends
 * it (setup, teardown) and hands it the device volume.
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

    /** Called when the session starts: the ad's own web view needs nothing more. */
    public void setup() {
    }

    /** Called when the session finishes. */
    public void teardown() {
    }

    public void onVolumeChanged(float volume) {
        EventPublisher.instance.publish(getWebView(), "volumeChange", "{\"deviceVolume\":" + volume + "}");
    }
}
