/*
 * Shows ad HTML in a transparent, JavaScript-enabled WebView that fetches the page itself. load
 * stores the URL and listener, then issues a GET through the shared HttpRequester with this view
 * as the request, which supplies the URL and turns response bytes into a UTF-8 string in
 * makeResponse. The result goes through handleResult to render, which either displays the HTML and
 * reports success or reports failure. destroy cancels any fetch still running.
 */
package net.nend.android.internal.ui.views.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Future;

import net.nend.android.internal.ui.views.LoadCallbacks;
import net.nend.android.internal.utilities.ErrorCode;
import net.nend.android.internal.utilities.HttpRequester;
import net.nend.android.internal.utilities.Logger;

public final class AdWebView extends WebView implements HttpRequester.Request {

    public String requestUrl;
    public LoadCallbacks.Listener listener;
    /**
     * Each load call overwrites this, so destroy cancels only the most recent fetch.
     */
    public Future<String> pendingRequest;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void destroy() {
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
        }
        super.destroy();
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException ignore) {
            Logger.log(Log.WARN, "AndroidSDK internal error", ignore);
        }
    }

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }

    public void load(String requestUrl, LoadCallbacks.Listener listener) {
        this.requestUrl = requestUrl;
        this.listener = listener;
        HttpRequester.HttpRequest<String> request = new HttpRequester.HttpRequest<>(this, null, "GET");
        pendingRequest = HttpRequester.getInstance().execute(request, new HttpRequester.ResultCallback<String>() {
            @Override
            public void onResult(String response, Exception e) {
                // The exception is discarded, so a failed request reaches render only as a null
                // response, which render reports through onFailure.
                handleResult(AdWebView.this, response);
            }
        });
    }

    @Override
    public Object makeResponse(byte[] data) {
        return decode(data);
    }

    /**
     * Decodes the response body as UTF-8; returns null when there is no body or decoding fails.
     */
    public String decode(byte[] data) {
        try {
            return data != null ? new String(data, "UTF-8") : null;
        } catch (UnsupportedEncodingException ignore) {
            Logger.error(ErrorCode.ERR_FAILED_TO_PARSE, ignore);
        }
        return null;
    }

    private void render(String html) {
        if (html != null) {
            // Using requestUrl as the base URL makes relative links in the ad HTML resolve against
            // the address it was fetched from.
            loadDataWithBaseURL(requestUrl, html, "text/html", "UTF-8", null);
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    public static void handleResult(AdWebView receiver, String response) {
        receiver.render(response);
    }
}
