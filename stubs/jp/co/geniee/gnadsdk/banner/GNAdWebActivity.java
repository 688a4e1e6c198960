/*
 * Stand-in for the Geniee SDK's in-app browser activity, which no registry serves: AdView2 opens
 * it with the clicked ad URL in the "URL" extra; it shows that page in a plain WebView under a bar
 * of back, forward, reload and open-in-browser buttons, whose listeners (BackButtonListener,
 * ForwardClickListener, ReloadClickListener, OpenUrlClickListener) reach the page through the
 * bar (b): b.a gives its activity, GNAdWebActivity.b that activity's WebView.
 */
package jp.co.geniee.gnadsdk.banner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.BackButtonListener;
import unnamed.ForwardClickListener;
import unnamed.OpenUrlClickListener;
import unnamed.ReloadClickListener;

public class GNAdWebActivity extends Activity {
    public WebView webView;
    public b bar;

    /** The button bar of the browser. */
    public static class b {
        public final GNAdWebActivity activity;
        public final LinearLayout layout;

        public b(GNAdWebActivity activity) {
            this.activity = activity;
            layout = new LinearLayout(activity);
            add("Back", new BackButtonListener(this));
            add("Forward", new ForwardClickListener(this));
            add("Reload", new ReloadClickListener(this));
            add("Browser", new OpenUrlClickListener(this));
        }

        private void add(String word, View.OnClickListener listener) {
            Button button = new Button(activity);
            button.setText(word);
            button.setOnClickListener(listener);
            layout.addView(button, new LinearLayout.LayoutParams(0, -2, 1f));
        }

        public static GNAdWebActivity a(b bar) {
            return bar.activity;
        }
    }

    public static WebView b(GNAdWebActivity activity) {
        return activity.webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        bar = new b(this);
        root.addView(bar.layout, new LinearLayout.LayoutParams(-1, -2));
        root.addView(webView, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
        String url = getIntent().getStringExtra("URL");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
