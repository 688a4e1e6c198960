/*
 * Creates a hidden WebView on the given context. If construction or loading throws anything, it
 * records INITIALIZATION_ERROR_WEBVIEW in the global initialization state instead of letting the
 * error propagate.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public final class WebViewWarmUpTask extends SafeRunnable {
    public final Context context;

    public WebViewWarmUpTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        try {
            WebView webView = new WebView(this.context);
            webView.loadUrl("");
            webView.setVisibility(View.GONE);
        } catch (Throwable ignored) {
            String tag = AdManagerSingleton.TAG;
            AdManagerSingleton.instance.sdk.sessionRef.set(ErrorCode.INITIALIZATION_ERROR_WEBVIEW);
        }
    }
}
