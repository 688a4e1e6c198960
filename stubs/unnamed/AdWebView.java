/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.AdWebView): the web view a spot ad's HTML is loaded into.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public class AdWebView extends WebView {
    public final boolean hasPadding;

    public AdWebView(Context context, boolean hasPadding) {
        super(context);
        this.hasPadding = hasPadding;
    }

    /** Loads the given markup as the page of baseUrl. */
    public void loadHtml(String baseUrl, String html, String mimeType, String encoding) {
        loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);
    }
}
