/*
 * Links a WebView to PlayActivity. It shows the activity's indeterminate progress indicator while
 * a page loads and hands every navigated URL to ColorUtils.openUrl instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;

public class PlayWebViewClient extends WebViewClient {
    public final PlayActivity activity;

    public PlayWebViewClient(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.setProgressBarIndeterminateVisibility(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.setProgressBarIndeterminateVisibility(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        ColorUtils.openUrl(activity, url);
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }
}
