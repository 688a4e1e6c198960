/*
 * A WebView for ad cards that chooses its content from the AdRequest2 by card type. It loads that
 * content either as a URL or as inline HTML, and reports page load, errors and user interaction to
 * a single listener. A touch while visible sets userTouched; after that, each navigation reports
 * its URL. URLs for which ColorUtils returns a non-empty external URL open in another app through
 * ACTION_VIEW instead of loading here. destroy detaches the clients and nulls the references, so
 * the instance can't be loaded again afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * クリック時の動作が定義されたWebView
 * 外部で開くべきURLは外部アプリで開くように
 * 表示が終わったら/エラーが起きたらリスナーに知らせるように
 */
public class ClickableWebView extends WebView {

    public enum CardType {
        END_CARD, CLICKABLE_CARD, PRIVACY_CARD, PLAYABLE,
    }

    public AdRequest2 adUnit;
    public WebEventListener listener;
    public CardType cardType;
    /**
     * Default only; every constructor call overwrites it with the given source.
     */
    public AdRequest2.ContentSource pageType = AdRequest2.ContentSource.URL;
    /**
     * Cleared on each loadContent and set by ACTION_DOWN, so navigation is reported only after a
     * touch on the current content.
     */
    public boolean userTouched = false;
    public Context context;

    protected interface WebEventListener {
        void onPageLoaded(String url);
        void onError(String url);
        void onUserInteraction(String url);
    }

    /**
     * @param context
     */
    public ClickableWebView(
            Context context, AdRequest2 adUnit, CardType cardType, AdRequest2.ContentSource pageType) {
        super(context);
        this.context = context;
        this.adUnit = adUnit;
        this.cardType = cardType;
        this.pageType = pageType;

        // webViewClient
        super.setWebViewClient(new WebViewClientImpl());

        // javascriptを有効にする
        super.getSettings().setJavaScriptEnabled(true);

        super.getSettings().setLoadWithOverviewMode(true);
        super.getSettings().setUseWideViewPort(true);
    }

    /**
     * Static accessors used by the inner client to read the outer view's state.
     */
    public static WebEventListener getListener(ClickableWebView webView) {
        return webView.listener;
    }

    public static boolean isUserTouched(ClickableWebView webView) {
        return webView.userTouched;
    }

    public static Context getContext(ClickableWebView webView) {
        return webView.context;
    }

    @Override
    public void destroy() {
        // WebViewの解放処理
        super.stopLoading();
        // Clients are detached before super.destroy, so no late callback reaches the listener
        // during teardown.
        super.setWebChromeClient(null);
        super.setWebViewClient(null);
        super.removeAllViews();
        super.destroyDrawingCache();
        super.destroy();

        // 参照を外す
        adUnit = null;
        listener = null;
        cardType = null;
        context = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // 表示中にタッチされたらユーザー操作として通知する
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && getVisibility() == View.VISIBLE) {
            userTouched = true;
            // The listener is called here without a null check, so setListener must run before the
            // view can be touched.
            listener.onUserInteraction(null);
        }
        return super.onTouchEvent(motionEvent);
    }


    /**
     * ページを読み込むメソッド
     */
    public void loadContent() {
        String contentString;
        String contentBaseUrl = null;
        // END_CARD loads the url, CLICKABLE_CARD the listener label, and PLAYABLE the HTML name
        // with its subtitle as base URL. Any other type, such as PRIVACY_CARD, falls back to the
        // reward listener's URL.
        if (CardType.END_CARD == cardType)  {
            contentString = adUnit.url;
        } else if (CardType.CLICKABLE_CARD == cardType) {
            contentString = adUnit.listener.label;
        } else if (CardType.PLAYABLE == cardType) {
            contentString = adUnit.htmlListener.name;
            contentBaseUrl = adUnit.htmlListener.subtitle;
        } else {
            contentString = adUnit.rewardListener.getUrl();
        }

        // With no network, the error is reported with the content string and nothing is loaded.
        if (!ColorUtils.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onError(contentString);
            }
            return;
        }

        // すでにタッチされているかどうかリセット
        userTouched = false;
        // For HTML sources the string is the page markup; only PLAYABLE can supply a non-null base
        // URL.
        if (pageType == AdRequest2.ContentSource.HTML) {
            if (ColorUtils.isNotEmpty(contentBaseUrl)) {
                super.loadDataWithBaseURL(contentBaseUrl, contentString, "text/html", "UTF-8", null);
            } else {
                super.loadDataWithBaseURL(null, contentString, "text/html", "UTF-8", null);
            }
        } else {
            super.loadUrl(contentString);
        }
    }

    public static void notifyError(ClickableWebView webView, String url) {
        // リスナーが生きているときだけ通知
        if (webView.listener != null)
            webView.listener.onError(url);
    }

    /**
     * 通知用のリスナーをセットする.
     * @param listener
     */
    public void setListener(WebEventListener listener) {
        this.listener = listener;
    }

    /**
     * webviewにつけるwebViewClient
     */
    class WebViewClientImpl extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            if (getListener(ClickableWebView.this) != null) {
                getListener(ClickableWebView.this).onPageLoaded(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            notifyError(ClickableWebView.this, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigation before any touch, such as a redirect during loading, is not reported as
            // an interaction.
            if (getListener(ClickableWebView.this) != null && isUserTouched(ClickableWebView.this)) {
                getListener(ClickableWebView.this).onUserInteraction(url);
            }

            String escapedUrl = ColorUtils.getExternalUrl(url);
            // A non-empty external URL is opened outside and true is returned, so the WebView
            // itself never loads it. A failure to start the activity, such as no matching app, is
            // reported as an error.
            if (ColorUtils.isNotEmpty(escapedUrl)) {
                try {
                    // 外部ブラウザでURLを開く
                    Context context = getContext(ClickableWebView.this);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(escapedUrl));
                    context.startActivity(intent);

                    // WebView内の読み込みは止める
                    view.stopLoading();

                } catch (Exception e) {
                    notifyError(ClickableWebView.this, url);
                }

                return true;
            } else {
                // URLs with no external form get default WebView handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
