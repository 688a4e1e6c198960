/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.HtmlBuilder):
 * holds the callback an HTML creative's page reports its clicks, closes, answers and errors to. */
package unnamed;

public class HtmlBuilder {
    public interface ClickCallback {
        void onClick();

        void onClose();

        void onQuestionnaireAnswer(int option);

        void onError(Throwable error);
    }

    /**
     * Loads the element's markup into the WebView. A link the page follows is not opened: it is
     * reported to the callback as a click. config (the SDK's MediaSourceFactory) is not needed here.
     */
    public static void populate(android.webkit.WebView webView, Object config, ImageContent content,
                                String baseUrl, final ClickCallback callback) {
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                callback.onClick();
                return true;
            }
        });
        webView.loadDataWithBaseURL(baseUrl, content.html, "text/html", "UTF-8", null);
    }
}
