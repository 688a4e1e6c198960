/*
 * Shows a dialog whose content area is a WebView, built on the AlertDialogFragment area layout.
 * onCreateView fills the header, content, message and button areas, lets the host activity adjust
 * them through DialogHost, then removes the areas flagged hidden. createContentAreaView, called
 * from inside it, inflates the WebView and chooses which URI to load. Once the dialog is shown and
 * measured, onShow sizes the WebView from the orientation and the stored aspect ratio, and every
 * height change goes through applyWebViewHeight. The online flag and the last orientation are kept
 * in the dialog state so they survive re-creation.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class WebViewDialog extends AlertDialogFragment {
    public boolean hasDefaultWebView = true;
    /**
     * Boxed so it can hold the null that the state map returns on first creation; onCreateView
     * always sets it before any other method unboxes it.
     */
    public Boolean hasInternetConnection = true;

    public View webViewContainer;
    public WebView webView;
    /**
     * Zero means not yet measured, and applyWebViewHeight ignores that value.
     */
    public float contentHeight = 0;

    /**
     * An empty string stands for "no URI" throughout createContentAreaView.
     */
    public String webViewUri = "";
    public String webViewAlternativeUri = "";

    public WebViewClient webViewClient = new MarketRedirectWebClient(this);
    public Activity activity;


    public static Activity getHostActivity(WebViewDialog dialog) {
        return dialog.activity;
    }


    /** Records that the page finished loading, so loadWebPage shows no progress bar again. */
    public static void markPageLoaded(WebViewDialog dialog) {
        dialog.getRetainedFragment().flags.put("webPageLoaded", true);
    }

    /** Shows the progress bar while the page loads, unless it has finished loading already. */
    public final void loadWebPage() {
        if (getRetainedFragment().flags.get("webPageLoaded") == null) {
            createContentView();
        }
    }

    public static void refreshWebViewHeight(WebViewDialog dialog) {
        dialog.applyWebViewHeight();
    }

    /**
     * Does nothing until a height has been computed and the WebView has been inflated, so calling
     * it early is harmless. The float is truncated to whole pixels, e.g. 433.6 becomes 433.
     */
    public final void applyWebViewHeight() {
        if (0 != contentHeight) {
            if (null != webView) {
                webView.setLayoutParams(new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) contentHeight));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Connectivity is checked once per dialog and cached in the dialog state, so a re-created
        // dialog keeps the first answer instead of switching content part-way through.
        hasInternetConnection = getRetainedFragment().flags.get("hasInternetConnection");
        if (null == hasInternetConnection) {
            hasInternetConnection = GameSettings.isNetworkAvailable(getActivity());
            getRetainedFragment().flags.put("hasInternetConnection", hasInternetConnection);
        }

        rootView = inflater.inflate(ResourceIds3.dialogunit_layout_base, container, false);

        // Arguments override the inherited defaults, and missing keys keep the current field
        // values.
        headerAreaVisible = getArguments().getBoolean("headerAreaVisibility", headerAreaVisible);
        messageAreaVisible = getArguments().getBoolean("messageAreaVisibility", messageAreaVisible);
        buttonAreaVisible = getArguments().getBoolean("buttonAreaVisibility", buttonAreaVisible);
        themeColor = getArguments().getInt("themeColor", themeColor);

        this.areas = new DialogUnitFragment.DialogAreas(rootView.findViewById(ViewIds2.headerArea),
                                                                        rootView.findViewById(ViewIds2.contentArea),
                                                                            rootView.findViewById(ViewIds2.messageArea),
                                                                        rootView.findViewById(ViewIds2.buttonArea),
                                                                        rootView.findViewById(ViewIds2.progressBarArea));


        // Each create method may return null, in which case its area stays empty.
        final View headerAreaView = createHeaderAreaView(inflater, areas);
        if (null != headerAreaView) {
            areas.headerArea.addView(headerAreaView);
        }

        final View contentAreaView = createContentAreaView(inflater, areas);
        if (null != contentAreaView) {
            areas.contentArea.addView(contentAreaView);
        }

        final View messageAreaView = createMessageAreaView(inflater, areas);
        if (null != messageAreaView) {
            areas.messageArea.addView(messageAreaView);
        }

        final View buttonAreaView = createButtonAreaView(inflater, areas);
        if (null != buttonAreaView) {
            areas.buttonArea.addView(buttonAreaView);
        }

        // The host activity must implement DialogHost; any other activity makes the dialog fail
        // with a ClassCastException.
        try {
            ((DialogHost) getActivity()).onCreateDialog(this, areas, getTag());

        } catch (ClassCastException e) {
            throw new ClassCastException("activity が DialogUnitFragmentCallback を実装していません.");
        }


        // Hidden areas are removed only after the host callback, so the host still receives every
        // area view.
        if (!headerAreaVisible) {
            if (null != areas.headerArea) {
                ((ViewGroup) areas.headerArea.getParent()).removeView(areas.headerArea);
            }
        }

        if (!messageAreaVisible) {
            if (null != areas.messageArea) {
                ((ViewGroup) areas.messageArea.getParent()).removeView(areas.messageArea);
            }
        }

        if (!buttonAreaVisible) {
            if (null != areas.buttonArea) {
                ((ViewGroup) areas.buttonArea.getParent()).removeView(areas.buttonArea);
            }
        }


        if (null != rootView) {
            final View dialogArea = rootView.findViewById(ViewIds2.dialogArea);
            ViewUtils.setBackgroundDrawable(dialogArea, ColorUtils.createRoundedLayerDrawable(getActivity(), 10, cornerRadius, themeColor2, Color.WHITE));
            ViewUtils.setPaddingDp(getActivity(), dialogArea, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        }
        return rootView;
    }


    /**
     * Must run before the dialog creates its view, because onCreateView and createContentAreaView
     * read these keys from the arguments. A missing Bundle is created here.
     */
    public static void setWebViewArguments(WebViewDialog dialog, int themeColor, String webViewUri, String webViewAlternativeUri, boolean useWebViewJs, float webViewAspectRatio) {
        Bundle args = dialog.getArguments();
        if (null == args) {
            args = new Bundle();
            dialog.setArguments(args);
        }
        args.putInt("themeColor", themeColor);
        args.putString("webViewUri", webViewUri);
        args.putString("webViewAlternativeUri", webViewAlternativeUri);
        args.putBoolean("useWebViewJs", useWebViewJs);
        args.putFloat("webViewAspectRatio", webViewAspectRatio);
    }


    @Nullable
    @Override
    public View createContentAreaView(final LayoutInflater inflater, DialogUnitFragment.DialogAreas areas) {
        // Kept so getHostActivity can hand it to code outside the fragment.
        activity = getActivity();

        // webView 初期状態の parameter を得ておく.
        hasDefaultWebView = hasLayout(ResourceIds3.dialogunit_default_webview);


        webViewContainer = getLayout(inflater, null, ResourceIds3.dialogunit_default_webview);

        webViewUri = getArguments().getString("webViewUri", "");
        webViewAlternativeUri = getArguments().getString("webViewAlternativeUri", "");

        Log.d(getClass().getSimpleName(), webViewAlternativeUri);


        webView = (WebView) webViewContainer.findViewById(ViewIds2.webView);

        if (Build.VERSION.SDK_INT <= 21) {
            // Disable fading edges on older API levels
            webView.setVerticalFadingEdgeEnabled(false);
            webView.setFadingEdgeLength(0);
        }



        // Nothing is loaded when the default layout already has a WebView. When online, the
        // primary URI wins and is loaded without cache, with JavaScript set from useWebViewJs and
        // with the redirect client. The alternative URI is loaded with default settings when
        // online without a primary URI, or when offline. If both are empty, the WebView stays
        // blank.
        if ( ! hasDefaultWebView) {
            if (hasInternetConnection) {
                if ( ! webViewUri.equals("")) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webView.getSettings().setJavaScriptEnabled(getArguments().getBoolean("useWebViewJs", false));
                    webView.setWebViewClient(webViewClient);
                    webView.loadUrl(webViewUri);
                }
                else if ( ! webViewAlternativeUri.equals("")) {
                    webView.loadUrl(webViewAlternativeUri);
                }
            }
            else {
                if ( ! webViewAlternativeUri.equals("")) {
                    webView.loadUrl(webViewAlternativeUri);
                }
            }
        }

        return webViewContainer;
    }


    @Override
    public void applyLayoutSize(View dialogAreaView, View contentAreaView) {
        // Landscape sizing uses 40% of the dialog height, e.g. a 1000 px dialog gives a 400 px
        // WebView.
        contentHeight = dialogAreaView.getHeight() * 0.4f;
        applyWebViewHeight();
        wrapInScrollView(contentHeight);
    }



    @Override
    public void onShow(DialogInterface dialog) {
        // Portrait sizes the WebView by width and aspect ratio; landscape sizes it by dialog
        // height.
        final int orientation = getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            applyAspectLayout(getView(), areas.contentArea);
        }

        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            applyLayoutSize(getView(), areas.contentArea);
        }

        // On the first show no orientation is stored yet, so onOrientationChanged fires only after
        // a rotation between shows.
        final Integer prevOrientation = getRetainedFragment().intValues.get("orientation");
        final Integer currentOrientation = getResources().getConfiguration().orientation;
        if (null != prevOrientation && prevOrientation.intValue() != currentOrientation.intValue()) {
            onOrientationChanged(currentOrientation);
        }
        getRetainedFragment().intValues.put("orientation", currentOrientation);




        try {
            // The width is read here, after sizing, so the host gets the measured content width.
            final int dialogWidth = areas.contentArea.getWidth();
            ((DialogHost) getActivity()).onShowDialog(areas, getTag(), dialogWidth);

        } catch (ClassCastException e) {
            throw new ClassCastException("activity が DialogUnitFragmentCallback を実装していません.");
        }





        // Uses the same condition as the load in createContentAreaView.
        if ( ! hasDefaultWebView && hasInternetConnection) {
            loadWebPage();
        }
    }




    @Override
    public void applyAspectLayout(View dialogAreaView, View contentAreaView) {
        final float webViewAspectRatio = getArguments().getFloat("webViewAspectRatio", 0);

        // When online with ratio 0, the height is 60% of the dialog height. With a ratio, height
        // is width × ratio, e.g. 800 px × 0.5625 = 450 px. When offline, the WebView is made
        // square.
        if (hasInternetConnection) {
            if (0 == webViewAspectRatio) {
                contentHeight = dialogAreaView.getHeight() * 0.6f;
            }
            else {
                contentHeight = contentAreaView.getWidth() * webViewAspectRatio;
            }
        }
        else {
            contentHeight = contentAreaView.getWidth() * 1.0f;
        }

        applyWebViewHeight();
    }

}
