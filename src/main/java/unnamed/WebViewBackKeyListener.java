/*
 * Key listener that navigates the WebView back and consumes the key when Back is pressed and
 * history exists. Otherwise it returns false so normal Back handling continues.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public class WebViewBackKeyListener implements View.OnKeyListener {
    public final WebView webView;

    public WebViewBackKeyListener(WebDialogFragment2 dialog, WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();

            return true;
        }

        return false;
    }
}
