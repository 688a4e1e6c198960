/*
 * WebView client for ResultActivity that turns the activity's indeterminate progress indicator on
 * when a page starts and off when it finishes. Navigations never load in the WebView: Play Store
 * detail links are rewritten to the market scheme and passed to ColorUtils.openUrl.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dalterel.pstemp.activities.main.ResultActivity;

public class ResultWebViewClient extends WebViewClient {
    public final ResultActivity activity;

    public ResultWebViewClient(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        activity.setProgressBarIndeterminateVisibility(true);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        activity.setProgressBarIndeterminateVisibility(false);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // Play Store web links are opened through the market scheme
        Pattern pattern = Pattern.compile( "https://play.google.com/store/apps/details\\?id=" );
        Matcher match = pattern.matcher(s);
        s = match.replaceFirst("market://details?id=");
        ColorUtils.openUrl(activity, s);
        // True tells the WebView not to load the URL itself.
        return true;
    }
}
