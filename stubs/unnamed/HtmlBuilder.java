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
     * Loads the element's markup into the WebView, whose MacroWebViewClient reports the page's
     * click, close and answer macros to the callback. config (the SDK's MediaSourceFactory) is not
     * needed here.
     */
    public static void populate(android.webkit.WebView webView, Object config, ImageContent content,
                                String baseUrl, final ClickCallback callback) {
        webView.setWebViewClient(new MacroWebViewClient(callback));
        webView.loadDataWithBaseURL(baseUrl, content.html, "text/html", "UTF-8", null);
    }
}
