/*
 * Shows the privacy policy in a WebView loaded from a resource path, under a header whose home
 * button closes the screen through PrivacyPolicyCloseListener.
 */
package net.dalterel.pstemp.activities.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.lastprojects111.bstest.R;

import net.dalterel.labeledview.LabeledTextViewButton;
import net.dalterel.pstemp.activities.base.BaseHeaderActivity;

import unnamed.PrivacyPolicyCloseListener;

/**
 * プライバシーポリシーを表示する画面
 */
public class PrivacyPolicyActivity extends BaseHeaderActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // WebViewの実装
        WebView mWeb = (WebView) findViewById(R.id.webViewPrivacyPolicy);
        // LOAD_NO_CACHE makes the WebView skip its cache, so the page is loaded fresh each time.
        mWeb.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        mWeb.loadUrl(getString(R.string.webview_privacy_policy_html_path));
        // The header views that onCreateHeader looks up come from the layout set above, so
        // setContentView must run first.
        initializeHeader();
    }

    @Override
    @Nullable
    public View onCreateHeader() {
        LabeledTextViewButton home = (LabeledTextViewButton) findViewById(R.id.labeledButtonHeaderHome);
        addHeaderHeightScrollAreaPadding(findViewById(R.id.llHeader), findViewById(R.id.llWebViewArea));
        // Tapping the home button runs PrivacyPolicyCloseListener with this activity.
        home.setOnClickListener(new PrivacyPolicyCloseListener(this));
        return findViewById(R.id.llHeader);
    }
}
