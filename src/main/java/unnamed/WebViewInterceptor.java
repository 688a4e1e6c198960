/*
 * WebView request hook that serves the bridge's MRAID script locally. A request whose URL ends in
 * mraid.js gets a text/javascript response built from MraidBridge.getMraidScript encoded as UTF-8.
 * Any other request returns null, so the WebView loads it normally.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class WebViewInterceptor extends MraidBridge.BridgeBase {
	public final MraidBridge bridge;

	public WebViewInterceptor(MraidBridge bridge) {
		// Calls the inner superclass constructor with bridge as its enclosing instance.
		bridge.super(null);
		this.bridge = bridge;
	}
	@RequiresApi(api = 21)
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		final Uri uri = request.getUrl();
		// Matches the end of the whole URL string, so ".../mraid.js?v=2" is not intercepted.
		if (!uri.toString().endsWith("mraid.js"))
			return null;
		try {
			String s = MraidBridge.getMraidScript(bridge);
			InputStream is = new ByteArrayInputStream(s.getBytes("UTF-8"));
			return new WebResourceResponse("text/javascript", "UTF-8", is);
		} catch (UnsupportedEncodingException ignore) {
			LogLevel.log(LogLevel.ERROR, "UTF-8 not supported.");
			return null;
		}
	}
}
