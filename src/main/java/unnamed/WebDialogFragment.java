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
public class WebDialogFragment extends WebHost {

    public static void putWebViewArgs (DialogUnitFragment f, int color, String uri, float ratio) {
        //setArgs
        Bundle args = f.getArguments();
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
    public View onCreateContentView(LayoutInflater inflater, DialogUnitFragment.ContentCallback callback) {
        Boolean restored = isViewRestored(ResourceIds3.dialogunit_default_http);
        View view;
        if (connected) {
            prepareHttpView();
            view = inflateView(inflater, null, ResourceIds3.dialogunit_default_http);
            if (!restored) {
                setupHttpContent((ViewGroup) view);
            }
        } else {
            Log.d(getClass().getSimpleName(), "no Internet connection");
            hostActivity = getActivity();
            webViewRestored = isViewRestored(ResourceIds3.dialogunit_default_webview);
            webViewLayout = inflateView(inflater, null, ResourceIds3.dialogunit_default_webview);
            webViewUri = getArguments().getString("webViewUri", "");
            webViewAlternativeUri = getArguments().getString("webViewAlternativeUri", "");
            Log.d(getClass().getSimpleName(), webViewAlternativeUri);
            webView = (WebView) webViewLayout.findViewById(ViewIds2.webView);
            if (Build.VERSION.SDK_INT <= 21) {
                webView.setVerticalFadingEdgeEnabled(false);
                webView.setFadingEdgeLength(0);
            }
            if (!webViewRestored) {
                if (connected && !webViewUri.equals("")) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webView.getSettings().setJavaScriptEnabled(getArguments().getBoolean("useWebViewJs", false));
                    webView.setWebViewClient(webViewClient);
                    webView.loadUrl(webViewUri);
                } else if (!webViewAlternativeUri.equals("")) {
                    webView.loadUrl(webViewAlternativeUri);
                }
            }
            view = webViewLayout;
        }
        return view;
    }

    @Override
    public void cleanup() {
        // cancel the pending HTTP tasks of this dialog unit
        TaskStore store = getTaskStore();
        String key = DialogUnitConstants.KEY_PREFIX + "httpTaskList";
        ArrayList<HttpTask> tasks = store.tasks.get(key);
        if (tasks != null) {
            for (HttpTask task : tasks) {
                task.cancel(true);
            }
        }
        getTaskStore().clear();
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
        resetLayout();
        setContentHeight (contentHeight);

        ViewGroup http = (ViewGroup) getViewById(ResourceIds3.dialogunit_default_http);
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
        contentHeight = !connected ? 1f * view.getWidth() : ratio == 0f ? 0.6f * anchor.getHeight() : ratio * view.getWidth();

        //setHeight
        resetLayout();

        ViewGroup http = (ViewGroup) getViewById(ResourceIds3.dialogunit_default_http);
        if (http != null && contentHeight != 0f) {
            View sizeDummy   = http.findViewById(ViewIds2.sizeDummy);
            View contentArea = http.findViewById(ViewIds2.httpContentArea);

            sizeDummy.setLayoutParams 	(new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, (int) (contentHeight)));
            contentArea.setLayoutParams(new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, (int) (contentHeight)));
        }
    }

    public void setupHttpContent(ViewGroup group) {
        throw null;
    }
}
