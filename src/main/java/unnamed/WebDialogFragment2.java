/*
 * Shows a web page in a full-screen translucent dialog. show puts the URL in the fragment's
 * arguments under URL_KEY and adds the fragment with tag TAG; onCreateDialog reads it back and
 * loads it into a JavaScript-enabled WebView. show casts the context to Activity, so callers such
 * as RedirectTask test isActivityContext first.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebDialogFragment2 extends DialogFragment {
    public static final String TAG = "pl";

    public static final String URL_KEY = StringUtil.concat(new StringBuilder(), TAG, "bundle.key.url");

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // key presses on the web view are handled by the listener
        webView.setOnKeyListener(new WebViewBackKeyListener(this, webView));

        // Arguments are kept when the fragment is re-created, so the URL is loaded again then;
        // with no arguments the page stays blank.
        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString(URL_KEY);
            webView.loadUrl(url);
        }

        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(webView);

        return dialog;
    }

    public static void show(@NonNull Context context, @NonNull String url) {
        FragmentManager fragmentManager = ((Activity)context).getFragmentManager();
        DialogFragment webDialogFragment = new WebDialogFragment2();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        webDialogFragment.setArguments(args);
        webDialogFragment.show(fragmentManager, TAG);
    }

    public static boolean isActivityContext(@NonNull Context context) {
        return (context instanceof Activity);
    }
}
