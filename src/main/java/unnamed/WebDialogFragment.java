/*
 * Dialog unit whose content is either an HTTP content layout, when a connection is available, or a
 * WebView that shows a URI from its arguments. putWebViewArgs stores the theme color, alternative
 * URI and aspect ratio that later layout passes read. createContentAreaView chooses the layout
 * from hasInternetConnection. applyLayoutSize and applyAspectLayout compute contentHeight and
 * apply it through applyWebViewHeight and to the HTTP layout's size views. Dismissal cancels the
 * HTTP tasks kept in the retained fragment and then clears that store.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Dialog unit that shows HTTP content, or a WebView when not connected.
 */
public class WebDialogFragment extends WebViewDialog {

    /**
     * Must run before the layout passes read the arguments. Existing arguments are kept; only
     * these three keys are added or overwritten.
     */
    public static void putWebViewArgs (DialogUnitFragment f, int color, String uri, float ratio) {
        //setArgs
        Bundle args = f.getArguments();
        // A fragment created without arguments gets a fresh Bundle so the puts below have
        // somewhere to go.
        if (args == null) {
            args = new Bundle();
            f.setArguments(args);
        }

        args.putInt    ("themeColor"             , color);
        args.putString ("webViewAlternativeUri" , uri);
        args.putFloat  ("webViewAspectRatio"     , ratio);
    }

    @Override
    @Nullable
    public View createContentAreaView(LayoutInflater inflater, DialogUnitFragment.DialogAreas areas) {
        // Read before getLayout; addContent is called only when this reported no existing HTTP
        // layout.
        Boolean restored = hasLayout(ResourceIds3.dialogunit_default_http);
        View view;
        if (hasInternetConnection) {
            createContentView();
            view = getLayout(inflater, null, ResourceIds3.dialogunit_default_http);
            if (!restored) {
                addContent((ViewGroup) view);
            }
        } else {
            Log.d(getClass().getSimpleName(), "no Internet connection");
            activity = getActivity();
            hasDefaultWebView = hasLayout(ResourceIds3.dialogunit_default_webview);
            webViewContainer = getLayout(inflater, null, ResourceIds3.dialogunit_default_webview);
            // Missing keys default to the empty string, which the checks below treat as no URI.
            webViewUri = getArguments().getString("webViewUri", "");
            webViewAlternativeUri = getArguments().getString("webViewAlternativeUri", "");
            Log.d(getClass().getSimpleName(), webViewAlternativeUri);
            webView = (WebView) webViewContainer.findViewById(ViewIds2.webView);
            // On API level 21 and lower, the WebView's vertical fading edge is turned off and its
            // length set to 0.
            if (Build.VERSION.SDK_INT <= 21) {
                webView.setVerticalFadingEdgeEnabled(false);
                webView.setFadingEdgeLength(0);
            }
            // Loading happens only when the WebView layout was not already present. The primary
            // URI needs a connection and a non-empty value; otherwise a non-empty alternative URI
            // is loaded with default settings.
            if (!hasDefaultWebView) {
                // The primary page bypasses the cache and runs JavaScript only when the
                // useWebViewJs argument is true.
                if (hasInternetConnection && !webViewUri.equals("")) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webView.getSettings().setJavaScriptEnabled(getArguments().getBoolean("useWebViewJs", false));
                    webView.setWebViewClient(webViewClient);
                    webView.loadUrl(webViewUri);
                } else if (!webViewAlternativeUri.equals("")) {
                    webView.loadUrl(webViewAlternativeUri);
                }
            }
            view = webViewContainer;
        }
        return view;
    }

    @Override
    public void notifyDismissed2() {
        // cancel the pending HTTP tasks of this dialog unit
        ResettableMaps store = getRetainedFragment();
        // Tasks are grouped under retainedHttpTaskKey; a missing list means there is nothing to
        // cancel.
        String key = retainedHttpTaskKey;
        ArrayList<GameSettings> tasks = store.listsByName.get(key);
        if (tasks != null) {
            for (GameSettings task : tasks) {
                task.cancel(true);
            }
        }
        // The retained store is cleared after cancelling, even when no tasks were found.
        getRetainedFragment().clear();
    }

    @Nullable
    public View getHttpView() {
        return getViewById(ResourceIds3.dialogunit_default_http);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = (Activity) context;
    }

    @Override
    public void applyLayoutSize(final View anchor, final View view) {
        //setHeight
        contentHeight = anchor.getHeight() * 0.4f;
        applyWebViewHeight();
        wrapInScrollView(contentHeight);

        ViewGroup http = (ViewGroup) getViewById(ResourceIds3.dialogunit_default_http);
        // A zero height is skipped so the size views are not collapsed to 0 px.
        if (http != null && contentHeight != 0f) {
            View sizeDummy    = http.findViewById (ViewIds2.sizeDummy);
            View contentArea = http.findViewById (ViewIds2.httpContentArea);

            sizeDummy.setLayoutParams 	(new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, (int) (contentHeight)));
            contentArea.setLayoutParams(new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, (int) (contentHeight)));
        }
    }

    @Override
    public void applyAspectLayout(View anchor, View view) {
        float ratio = getArguments().getFloat("webViewAspectRatio", 0f); //height = width * ratio
        // Example: offline with a view width of 500 gives 500. Online with ratio 0 and an anchor
        // height of 1000 gives 600. Online with ratio 0.5 and a width of 800 gives 400.
        contentHeight = !hasInternetConnection ? 1f * view.getWidth() : ratio == 0f ? 0.6f * anchor.getHeight() : ratio * view.getWidth();

        //setHeight
        applyWebViewHeight();

        ViewGroup http = (ViewGroup) getViewById(ResourceIds3.dialogunit_default_http);
        if (http != null && contentHeight != 0f) {
            View sizeDummy   = http.findViewById(ViewIds2.sizeDummy);
            View contentArea = http.findViewById(ViewIds2.httpContentArea);

            sizeDummy.setLayoutParams 	(new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, (int) (contentHeight)));
            contentArea.setLayoutParams(new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, (int) (contentHeight)));
        }
    }

    public void addContent(ViewGroup group) {
        throw null;
    }
}
