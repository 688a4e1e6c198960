/*
 * Holds the state of one banner ad and drives its loading. startLoading sends a GET through the
 * shared HttpRequester to the URL built by AdRequest, and parseResponse turns the raw body into an
 * AdResponse. applyResponse then copies that response into the public fields and notifies the
 * weakly held AdListener. The fields start at a 320x50 size and a 60 interval and are overwritten
 * per ad type, so the getters show the last applied response. Only one request runs at a time,
 * tracked by pendingRequest, which isIdle reads and cancelLoading stops.
 */
package net.nend.android.internal.ui.adview;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import net.nend.android.NendAdView;
import net.nend.android.internal.AdResponse;
import net.nend.android.internal.connection.adview.AdRequest;
import net.nend.android.internal.connection.adview.AdResponseParser;
import net.nend.android.internal.ui.adview.interfaces.Ad;
import net.nend.android.internal.ui.adview.interfaces.AdListener;
import net.nend.android.internal.utilities.DeviceInfo;
import net.nend.android.internal.utilities.ErrorCode;
import net.nend.android.internal.utilities.HttpRequester;
import net.nend.android.internal.utilities.IntervalUtil;
import net.nend.android.internal.utilities.Logger;

/**
 * ad data manager.
 */
public final class AdPresenter implements Ad, HttpRequester.Request {
    /**
     * Nend ad application context
     */
    public final Context context;

    /**
     * User agent used to build the request URL.
     */
    public final String userAgent;

    /**
     * Nend Ad Display Metrics for size check.
     */
    public DisplayMetrics displayMetrics;

    /**
     * String : Ad image URL.
     */
    public String advertiserName;

    /**
     * String : Ad icon URL.
     */
    public String advertiserId;

    /**
     * boolean : whether the ad is rich.
     */
    public boolean rich;

    /**
     * AdResponse type {@link net.nend.android.internal.AdResponse.AdType}
     */
    public AdResponse.AdType adType = AdResponse.AdType.NONE;

    /**
     * String : Ad text title.
     */
    public String title = null;

    /**
     * String : Ad text description.
     */
    public String description = null;

    /**
     * String : Ad HTML.
     */
    public String html = null;

    /**
     * String : Ad click redirect URL.
     */
    public String clickUrl = null;

    /**
     * int : Ad view width.
     */
    public int width = 320;

    /**
     * int : Ad view height.
     */
    public int height = 50;

    /**
     * int : Ad refresh interval.
     */
    public int refreshInterval = 60;

    /**
     * Nend ad request holder.
     */
    public final AdRequest adRequest;

    /**
     * Future of the running HTTP request. It is null until the first startLoading, and afterwards
     * it keeps the finished or cancelled future.
     */
    public Future<AdResponse> pendingRequest;
    /**
     * Weak, so this presenter does not keep the listener alive. It is null before setListener and
     * after clearListener.
     */
    public WeakReference<AdListener> listener = null;

    /**
     * Initialize AdPresenter
     *
     * @param context       Context in which the ad is being displayed.
     * @param spotId        nend spot ID.
     * @param apiKey        nend API Key.
     * @param displayMetrics display information.
     */
    public AdPresenter(Context context, int spotId, String apiKey, DisplayMetrics displayMetrics) {
        this.context = context;
        this.displayMetrics = displayMetrics;
        // Built once from the spot ID and API key; getRequestUrl reuses it with the user agent
        // that is read on the next line.
        adRequest = new AdRequest(this.context, spotId, apiKey);
        userAgent = DeviceInfo.getUserAgent(this.context);
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getHtml() {
        return this.html;
    }

    @Override
    public String getClickUrl() {
        return this.clickUrl;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public String getRequestUrl() {
        // The user agent read once in the constructor is passed on every call.
        return adRequest.getRequestUrl(userAgent);
    }

    @Override
    public int getRefreshInterval() {
        return this.refreshInterval;
    }

    @Override
    public String getImageUrl() {
        // applyAdView stores the response's image URL in advertiserName, so it is returned here.
        // advertiserId likewise holds the icon URL.
        return this.advertiserName;
    }

    @Override
    public String getIconUrl() {
        return this.advertiserId;
    }

    @Override
    public boolean isRich() {
        return this.rich;
    }

    @Override
    public String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public boolean isIdle() {
        // A cancelled future also reports isDone, so after cancelLoading a new load can start at
        // once.
        return pendingRequest == null || pendingRequest.isDone();
    }

    @Override
    public Object makeResponse(byte[] body) {
        // A null or unparsable body yields null, which applyResponse reports as FAILED_AD_REQUEST
        // when a listener is set.
        return parseResponse(body);
    }

    @Override
    public boolean startLoading() {
        if (isIdle()) {
            // The presenter itself is passed as the request, so HttpRequester calls back into it
            // for the request data and for makeResponse.
            HttpRequester.HttpRequest<AdResponse> request = new HttpRequester.HttpRequest<AdResponse>(this, null, "GET");

            pendingRequest = HttpRequester.getInstance().execute(request, new HttpRequester.ResultCallback<AdResponse>() {
                @Override
                public void onResult(AdResponse result, Exception error) {
                    // Only the result is used and the error argument is dropped, so a null result
                    // is reported as FAILED_AD_REQUEST whatever caused it.
                    applyResponse(result);
                }
            });

            // Returns false without replacing pendingRequest while a load is running, so a second
            // call while busy does not start another request.
            return true;
        }
        return false;
    }

    @Override
    public void cancelLoading() {
        if (pendingRequest != null) {
            // true lets the running task be interrupted; the future then counts as done, so isIdle
            // becomes true.
            pendingRequest.cancel(true);
        }
    }

    public AdListener getListener() {
        // The referent may already have been collected, so callers must handle null.
        return listener != null ? listener.get() : null;
    }



    @Override
    public void clearListener() {
        listener = null;
    }

    /**
     * Apply AdView response data.
     *
     * @param response {@link net.nend.android.internal.AdResponse} inheritance class.
     */
    private void applyAdView(AdResponse response) {
        // The assert runs only when assertions are enabled; otherwise a null response fails at the
        // first getter.
        assert response != null;

        adType = AdResponse.AdType.ADVIEW;
        // Only ADVIEW and DYNAMICRETARGETING update the interval, and always through
        // IntervalUtil.normalizeRefreshInterval, before AdRefresher turns it into milliseconds.
        refreshInterval = IntervalUtil.normalizeRefreshInterval(response.getRefreshInterval());
        title = response.getTitle();
        description = response.getDescription();
        clickUrl = response.getClickUrl();
        height = response.getHeight();
        width = response.getWidth();
        advertiserName = response.getImageUrl();
        advertiserId = response.getIconUrl();
        rich = response.isRich();
        // Cleared so that HTML from an earlier rich ad does not stay next to text or image data.
        html = null;
    }

    /**
     * Apply WebView response data.
     *
     * @param response {@link net.nend.android.internal.AdResponse} inheritance class.
     */
    private void applyWebView(AdResponse response) {
        assert response != null;

        adType = AdResponse.AdType.WEBVIEW;
        html = response.getHtml();
        // Text, link and image fields are reset so the getters don't return data from an earlier
        // ADVIEW response; for this type the content is in html.
        title = null;
        description = null;
        clickUrl = null;
        advertiserName = null;
        advertiserId = null;
        rich = response.isRich();
        height = response.getHeight();
        width = response.getWidth();
    }

    /**
     * Apply DynamicRetargeting response data.
     *
     * @param response {@link net.nend.android.internal.AdResponse} inheritance class.
     */
    private void applyDynamicRetargeting(AdResponse response) {
        assert response != null;

        adType = AdResponse.AdType.DYNAMICRETARGETING;
        // Filled the same way as applyWebView, but this type also takes the response's refresh
        // interval.
        html = response.getHtml();
        title = null;
        description = null;
        clickUrl = null;
        advertiserName = null;
        advertiserId = null;
        rich = response.isRich();
        height = response.getHeight();
        width = response.getWidth();
        refreshInterval = IntervalUtil.normalizeRefreshInterval(response.getRefreshInterval());
    }

    @Override
    public AdResponse.AdType getAdType() {
        return this.adType;
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = new WeakReference<AdListener>(listener);
    }

    /**
     * Parse response and return {@link net.nend.android.internal.AdResponse} inheritance object.
     *
     * @param body ad server response.
     * @return AdResponse inheritance Object.
     */
    public AdResponse parseResponse(byte[] body) {
        if (body == null) {
            return null;
        }

        try {
            // The body is decoded as UTF-8 before parsing. The parser's result is cast, so any
            // other returned type ends in the catch below as a ClassCastException.
            return (AdResponse) new AdResponseParser(context).parse(new String(body, "UTF-8"));

        } catch (Exception e) {
            assert false;
            // Every failure, including decoding and the cast, is logged under ERR_HTTP_REQUEST and
            // becomes a null return.
            Logger.error(ErrorCode.ERR_HTTP_REQUEST, e);
        }
        return null;
    }

    /**
     * Apply AdResponse instance data and dispatch load result event.
     *
     * @param response {@link net.nend.android.internal.AdResponse} AdResponse inheritance class.
     */
    private void applyResponse(AdResponse response) {
        AdListener listener = getListener();

        if (response != null) {
            // The size check runs only when a listener is set; without one the response is applied
            // unchecked.
            boolean isSizeCheckPassed = true;
            if (listener != null) {
                float checkWidth, checkHeight;
                // Width and height are scaled by density before they are compared with the
                // screen's pixel size. Example: 320x50 at density 2.0 gives 640x100, which passes
                // on a 720x1280 screen but fails on one 600 pixels wide.
                float density = displayMetrics.density;
                checkWidth = (response.getWidth() * density);
                checkHeight = (response.getHeight() * density);
                // check view area size
                if (checkWidth / 2.0F > displayMetrics.widthPixels
                        || checkHeight / 2.0F > displayMetrics.heightPixels) {
                    // size check is failed.
                    isSizeCheckPassed = false;
                    listener.onFailedToReceiveAd(NendAdView.NendError.AD_SIZE_TOO_LARGE);
                } else if (checkWidth > displayMetrics.widthPixels
                        || checkHeight > displayMetrics.heightPixels) {
                    // size check is failed.
                    isSizeCheckPassed = false;
                    listener.onFailedToReceiveAd(NendAdView.NendError.AD_SIZE_TOO_LARGE);
                }
            }

            // The response is applied even after a failed size check, so the fields change, but
            // onReceiveAd is then withheld.
            switch (response.getAdType()) {
                case ADVIEW:
                    applyAdView(response);
                    break;
                case WEBVIEW:
                    applyWebView(response);
                    break;
                case DYNAMICRETARGETING:
                    applyDynamicRetargeting(response);
                    break;
                default:
                    // Any other type, such as NONE or APPTARGETING, leaves all fields as they were
                    // and returns before onReceiveAd. A listener that already got
                    // AD_SIZE_TOO_LARGE gets a second failure here.
                    assert false;
                    if (listener != null) {
                        listener.onFailedToReceiveAd(NendAdView.NendError.INVALID_RESPONSE_TYPE);
                    }
                    return;
            }

            if (listener != null && isSizeCheckPassed) {
                listener.onReceiveAd();
            }

        } else {
            // With no listener, a failed load is dropped without any notice.
            if (listener != null) {
                listener.onFailedToReceiveAd(NendAdView.NendError.FAILED_AD_REQUEST);
                return;
            }
        }
    }
}
