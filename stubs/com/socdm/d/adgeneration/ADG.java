/*
 * Stand-in for the Ad Generation (ADG) SDK's ad view, which no registry serves. Started, it asks
 * the stand-in ad server (AD_SERVER, answered by stubs/stubserver) for the location id's ad and
 * hands the answer to the SDK's own pieces of the first commit: AdResponseListener takes the
 * response, an HTML ad is shown in a ScrollLockWebView once its page has loaded
 * (WebViewShowRunnable), a native ad goes to the listener as parts (AdViewListener) or into the
 * native template view, the viewability watcher tells the MRAID handler, and the refresh timer
 * (AdgRefreshTask) loads the next ad after the answer's rotation time. An empty answer is NO_AD, a
 * failed request COMMUNICATION_ERROR.
 */
package com.socdm.d.adgeneration;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.socdm.d.adgeneration.mraid.MRAIDHandler;
import com.socdm.d.adgeneration.nativead.ADGNativeAd;
import com.socdm.d.adgeneration.nativead.template.ADGNativeAdTemplateBannerView;
import com.socdm.d.adgeneration.nativead.template.ADGNativeAdTemplateRectView;
import com.socdm.d.adgeneration.observer.ADGMessage;
import com.socdm.d.adgeneration.utils.AdIDUtils;
import com.socdm.d.adgeneration.utils.HttpGetTask;
import com.socdm.d.adgeneration.utils.LogUtils;
import com.socdm.d.adgeneration.utils.Viewability;

import unnamed.AdResponseListener;
import unnamed.AdViewListener;
import unnamed.AdgNativeClickListener;
import unnamed.AdgRefreshTask;
import unnamed.AdgRefreshTask2;
import unnamed.AdvertisingIdFetcher;
import unnamed.CancelClickListener;
import unnamed.MediationRetryCallback;
import unnamed.MediationTask;
import unnamed.MraidTouchListener;
import unnamed.ScrollLockWebView;
import unnamed.ViewabilityChangeListener;
import unnamed.WebViewShowRunnable;

public class ADG extends FrameLayout {
    public static final String AD_SERVER = "https://adg.example/adsv/";

    public enum AdFrameSize {
        SP(320, 50),
        RECT(300, 250),
        FREE(0, 0);

        public int width;
        public int height;

        AdFrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public AdFrameSize setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }

    public String locationId;
    public ADGListener adListener;
    public InADGListener inListener;
    public boolean testMode;
    public boolean preLoad;
    public boolean reloadWithVisibilityChanged;
    public AdFrameSize adFrameSize = AdFrameSize.SP;
    public double adScale = 1.0;
    public View removeOnReload;
    public boolean started;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ADGConsts.ADGMiddleware middleware = ADGConsts.ADGMiddleware.NONE;
    public ADGResponse response;
    public final e schedule = new e();
    public WebView webView;
    public MRAIDHandler mraidHandler;
    public Viewability viewability;
    public View adContent;

    public ADG(Context context) {
        super(context);
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setAdListener(ADGListener adListener) {
        this.adListener = adListener;
        this.inListener = new InADGListener(adListener, new MediationRetryCallback(this, this));
    }

    public void setEnableTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setPreLoad(boolean preLoad) {
        this.preLoad = preLoad;
    }

    public void setReloadWithVisibilityChanged(boolean reload) {
        this.reloadWithVisibilityChanged = reload;
    }

    public void setAdFrameSize(AdFrameSize adFrameSize) {
        this.adFrameSize = adFrameSize;
    }

    public void setAdScale(double adScale) {
        this.adScale = adScale;
    }

    public void setAutomaticallyRemoveOnReload(View view) {
        this.removeOnReload = view;
    }

    public void start() {
        started = true;
        handler.post(new MediationTask(this));
    }

    public void stop() {
        started = false;
        v(this);
    }

    public void pause() {
        stop();
    }

    /** Native ads: asks for the ad's parts (title, image...) instead of a rendered view. */
    public boolean usePartsResponse;
    public boolean informationIconViewDefault = true;

    public void setUsePartsResponse(boolean usePartsResponse) {
        this.usePartsResponse = usePartsResponse;
    }

    public void setInformationIconViewDefault(boolean informationIconViewDefault) {
        this.informationIconViewDefault = informationIconViewDefault;
    }

    /** Ends a load in progress before a new one. */
    public void finishMediation() {
        schedule.cancel();
    }

    public void sendMessage(ADGMessage message) {
        LogUtils.d("message " + message);
    }

    public static void a(ADG adg, ADGResponse response) {
        adg.response = response;
    }

    public static ADGConsts.ADGMiddleware b(ADG adg) {
        return adg.middleware;
    }

    /** Looks up the advertising id once, off the main thread. */
    public static void c(ADG adg) {
        if (!AdIDUtils.c) {
            new Thread(new AdvertisingIdFetcher(adg.getContext().getApplicationContext())).start();
        }
    }

    /** Makes sure the app's listener is wrapped, even when none was set. */
    public static void d(ADG adg) {
        if (adg.inListener == null) {
            adg.setAdListener(null);
        }
    }

    /** Requests the location's ad. */
    public static void e(ADG adg) {
        if (!adg.started || adg.locationId == null) {
            return;
        }
        adg.schedule.scheduleId = adg.locationId;
        HttpGetTask.get(AD_SERVER + Uri.encode(adg.locationId), new AdResponseListener(adg));
    }

    public static ADGResponse f(ADG adg) {
        return adg.response;
    }

    public static e g(ADG adg) {
        return adg.schedule;
    }

    /** Shows the received answer. */
    public static void h(ADG adg) {
        ADGResponse response = adg.response;
        if (!adg.started) {
            return;
        }
        if (response.isInvalidResponse()) {
            adg.inListener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NO_AD);
            return;
        }
        w(adg);
        ADGNativeAd nativeAd = response.getNativeAd();
        if (nativeAd != null && adg.usePartsResponse) {
            new AdViewListener(adg).onReceiveAd(nativeAd);
        } else if (nativeAd != null) {
            if (adg.adFrameSize == AdFrameSize.RECT) {
                ADGNativeAdTemplateRectView view = new ADGNativeAdTemplateRectView(adg.getContext());
                view.apply(nativeAd);
                view.setAdListener(new AdgNativeClickListener(adg));
                adg.adContent = view;
            } else {
                ADGNativeAdTemplateBannerView view = new ADGNativeAdTemplateBannerView(adg.getContext());
                view.apply(nativeAd, new AdgNativeClickListener(adg));
                adg.adContent = view;
            }
            adg.addView(adg.adContent);
            adg.inListener.onReceiveAd();
        } else {
            WebView webView = new ScrollLockWebView(adg, adg.getContext());
            webView.setVisibility(View.INVISIBLE);
            webView.setWebViewClient(adg.new b());
            webView.setWebChromeClient(adg.new c());
            adg.mraidHandler = new MRAIDHandler(webView);
            webView.setOnTouchListener(new MraidTouchListener(adg.mraidHandler));
            adg.webView = webView;
            adg.adContent = webView;
            adg.addView(webView, new LayoutParams(dp(adg, adg.adFrameSize.width), dp(adg, adg.adFrameSize.height)));
            webView.loadDataWithBaseURL(AD_SERVER, response.getAd(), "text/html", "UTF-8", null);
        }
        if (!response.isLateImp()) {
            com.socdm.d.adgeneration.utils.BeaconUtils.callBeacon(response.getBeacon());
        }
        adg.schedule.start(response.getRotationTime());
    }

    public static InADGListener i(ADG adg) {
        return adg.inListener;
    }

    public static MRAIDHandler n(ADG adg) {
        return adg.mraidHandler;
    }

    public static ADGResponse o(ADG adg) {
        return adg.response;
    }

    /** Loads the next ad (shown by the view's web client once its page is ready). */
    public static void s(ADG adg) {
        if (adg.viewability != null) {
            adg.viewability.start();
        }
    }

    /** Stops the refresh timer and the viewability watcher. */
    public static void v(ADG adg) {
        adg.schedule.cancel();
        if (adg.viewability != null) {
            adg.viewability.stop();
            adg.viewability = null;
        }
    }

    /** Takes the shown ad, and the view the app asked to remove on reload, away. */
    public static void w(ADG adg) {
        if (adg.adContent != null) {
            adg.removeView(adg.adContent);
            adg.adContent = null;
            adg.webView = null;
        }
        if (adg.removeOnReload != null && adg.removeOnReload.getParent() != null) {
            ((android.view.ViewGroup) adg.removeOnReload.getParent()).removeView(adg.removeOnReload);
        }
    }

    /** Loads the next ad. */
    public static void x(ADG adg) {
        e(adg);
    }

    public static boolean y(ADG adg) {
        return adg.mraidHandler == null || adg.mraidHandler.viewable;
    }

    /** A failed mediation: retried while under the limit. */
    public static void z(ADG adg) {
        adg.inListener.onFailedMediation();
    }

    static int dp(ADG adg, int size) {
        return size <= 0 ? LayoutParams.MATCH_PARENT : (int) (size * adg.adScale * adg.getResources().getDisplayMetrics().density);
    }

    /** The web client of the ad page: shows the page once it has loaded, then watches it. */
    public class b extends WebViewClient {
        public final ADG this$0 = ADG.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            handler.post(new WebViewShowRunnable(this, view));
            viewability = new Viewability(view, new ViewabilityChangeListener(this));
            handler.post(new AdgRefreshTask2(this));
        }
    }

    /** The chrome client of the ad page: shows its alerts with a cancel button. */
    public class c extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            new AlertDialog.Builder(getContext()).setMessage(message)
                    .setNegativeButton(android.R.string.cancel, new CancelClickListener(this)).show();
            result.confirm();
            return true;
        }
    }

    /** The refresh timer: the id of the load in progress, and the next load after rotation. */
    public class e {
        public String scheduleId;
        public AdgRefreshTask task;

        public boolean shouldClearScheduleId(ADGResponse response) {
            return response != null;
        }

        public void clearScheduleId() {
            scheduleId = null;
        }

        public void start(int rotationSeconds) {
            cancel();
            if (rotationSeconds > 0) {
                task = new AdgRefreshTask(this, ADG.this);
                handler.postDelayed(task, rotationSeconds * 1000L);
            }
        }

        public void cancel() {
            if (task != null) {
                handler.removeCallbacks(task);
                task = null;
            }
        }
    }
}
