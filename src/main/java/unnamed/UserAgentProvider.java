/*
 * Lazily caches the WebView user-agent string in a static field, creating and destroying a
 * throwaway WebView only on the first call with a context.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public final class UserAgentProvider {
  public static String userAgent;

  public static String getUserAgent(Context context) {
    if (context == null) {
      // A null context returns the cached value, which stays null if no earlier call filled it.
      return userAgent;
    }
    if (userAgent == null) {
      WebView webView = new WebView(context);
      userAgent = webView.getSettings().getUserAgentString();
      webView.setWebChromeClient(null);
      webView.setWebViewClient(null);
      webView.destroy();
    }
    return userAgent;
  }
}
