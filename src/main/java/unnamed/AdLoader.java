/*
 * Static helpers for the FIVE ad SDK. initialize builds a request config from app resources and
 * starts the shared manager once. The load methods create a banner view of a given size and start
 * its request inside a container. A load is skipped, with a log message, when initialize has not
 * yet succeeded. SDK calls are wrapped so that failures are logged and then rethrown.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;

import com.lastprojects111.bstest.R;

import java.util.EnumSet;

public class AdLoader extends AdSizeBase {
    public static String sdkName = "five";

    /**
     * Options for one load. matchSize resizes the container's layout params to the ad size, and
     * clearExisting is handed to NativeAd together with the container and the view.
     */
    public class FiveSlotBannerOptions {
        public boolean matchSize = false;
        public boolean clearExisting = false;

        public FiveSlotBannerOptions() {
        }
    }

    /**
     * Adds the banner to the container, first removing all existing children when clear is true.
     */
    public static void attachView(ViewGroup viewGroup, BannerAdView bannerView, boolean clear) {
        if (clear) {
            viewGroup.removeAllViews();
        }
        viewGroup.addView(bannerView);
    }

    public static void loadAdAtPoint(Activity activity, String str, ViewGroup viewGroup, Point point, FiveSlotBannerOptions options) {
        boolean initialized;
        try {
            initialized = AdManagerSingleton.isInitialized();
        } catch (Throwable e) {
            ErrorLogger.logError(e);
            throw e;
        }
        // Returning here means a load made before initialize shows nothing; the log message says
        // FIVE is not initialized.
        if (!initialized) {
            AppLog.log("FIVEが初期化されていない");
            return;
        }
        // Resizing is skipped when the container has no layout params.
        if (options.matchSize && viewGroup.getLayoutParams() != null) {
            viewGroup.getLayoutParams().width = point.x;
            viewGroup.getLayoutParams().height = point.y;
        }
        boolean clearExisting = options.clearExisting;
        BannerAdView view = new BannerAdView(activity, str, point.x);
        NativeAd layoutSettings = new NativeAd(viewGroup, view, clearExisting);
        try {
            // The NativeAd is stored on the view, and a MainThreadPoster wrapping both is
            // installed as the controller's listener before the request starts.
            view.bannerAd = layoutSettings;
            CustomLayoutController layoutController = view.adHolder;
            layoutController.controller.listenerRef.set(new MainThreadPoster(view, view.bannerAd));
        } catch (Throwable e22) {
            ErrorLogger.logError(e22);
            throw e22;
        }
        try {
            CustomLayoutController layoutController = view.adHolder;
            VideoAdController bannerController = layoutController.controller;
            // Starts the request, which happens only after the listener above is in place so its
            // events have a target.
            bannerController.start(true, layoutController);
        } catch (Throwable e2) {
            ErrorLogger.logError(e2);
            throw e2;
        }
    }

    public static void initialize(Activity activity) {
        // The app id and the test-mode flag come from app resources, and only the custom-layout
        // format is requested; enabled is set from the video_ads_test_mode boolean.
        RequestConfig requestConfig = new RequestConfig(activity.getString(R.string.five_app_id));
        requestConfig.flags = EnumSet.of(AdFormat2.CUSTOM_LAYOUT);
        requestConfig.enabled = Boolean.valueOf(activity.getResources().getBoolean(R.bool.video_ads_test_mode)).booleanValue();
        boolean initialized;
        try {
            initialized = AdManagerSingleton.isInitialized();
        } catch (Throwable e) {
            ErrorLogger.logError(e);
            throw e;
        }
        // The manager is initialized only once; later calls find it already initialized and do
        // nothing, even when a different activity is passed.
        if (!initialized) {
            try {
                AdManagerSingleton.initialize(activity, requestConfig);
            } catch (Throwable e2) {
                ErrorLogger.logError(e2);
                throw e2;
            }
            AppLog.log("five initialized");
        }
    }

    /**
     * Wraps width i and height i2 in a Point, using them exactly as given.
     */
    public static void loadAdWithSize(Activity activity, String str, ViewGroup viewGroup, FiveSlotBannerOptions options, int i, int i2) {
        Point point = new Point();
        point.x = i;
        point.y = i2;
        loadAdAtPoint(activity, str, viewGroup, point, options);
    }

    public static void loadRectangle(Activity activity, String str, ViewGroup viewGroup, FiveSlotBannerOptions options) {
        // createSize turns 300 by 250 into the point that is passed on.
        loadAdAtPoint(activity, str, viewGroup, createSize(activity, 300, 250), options);
    }

    public static void loadBanner(Activity activity, String str, ViewGroup viewGroup, FiveSlotBannerOptions options) {
        // createSize turns 320 by 50 into the point that is passed on.
        loadAdAtPoint(activity, str, viewGroup, createSize(activity, 320, 50), options);
    }

    public static FiveSlotBannerOptions newOptions() {
        // FiveSlotBannerOptions is an inner class, so an AdLoader instance is created just to own
        // it; both flags start as false.
        return new AdLoader().new FiveSlotBannerOptions();
    }
}
