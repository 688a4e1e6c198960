/*
 * A WebView client for an OldTitleActivity that hands every navigation to ColorUtils.openUrl
 * instead of loading it in place, and shows the progress spinner while a page loads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Pattern;

import net.dalterel.pstemp.activities.deprecated.OldTitleActivity;

public class CutinWebViewClient extends WebViewClient {
    public final OldTitleActivity activity;

    public CutinWebViewClient(OldTitleActivity cutinWebActivity) {
        this.activity = cutinWebActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The Play Store web prefix is swapped literally, first match only, for the market scheme;
        // returning true stops the WebView from loading the URL itself.
        ColorUtils.openUrl(this.activity, Pattern.compile("https://play.google.com/store/apps/details?id=", Pattern.LITERAL).matcher(str).replaceFirst("market://details?id="));
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        this.activity.setProgressBarIndeterminateVisibility(true);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        this.activity.setProgressBarIndeterminateVisibility(false);
    }
}
