/*
 * Builds a banner ad view with three stacked layers: a transparent background, a BannerSwitcher
 * that shows the banners, and a transparent touch overlay on top. The constructor collects app,
 * device, language and carrier details into a BannerAdLoader. refresh can add location, then
 * rebuilds the request URL and either resumes banners already loaded or starts a load;
 * onLoadSuccess hands loaded banners to the switcher. Touches on the overlay feed a
 * GestureDetector whose handler forwards touch-downs or taps to the switcher, depending on the
 * TouchType. pause stops the ads and location updates, and releaseViews destroys the banner web
 * views.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

import jp.co.geniee.gnadsdk.banner.GNAdWebActivity;

public class AdView2 extends FrameLayout implements BannerWebView.Listener, LoadListener, LocationListener, View.OnTouchListener {
    public final BannerAdLoader adParams;
    public final BannerSwitcher adPager;
    public final AdSizeType adSize;
    public final GNAdLogger logger;
    public final TouchType touchType;
    public GestureDetector gestureDetector = null;
    public FrameLayout backgroundLayer = null;
    /**
     * Set when the internal browser is opened, and cleared the next time this view's window
     * becomes visible.
     */
    public boolean browserOpened = false;
    public boolean terminalIdRequired = false;
    public boolean locationEnabled = false;
    /**
     * Holds the return value of setGeoLocation when a location arrives. While it is true,
     * startLoad rebuilds the request URL first and then clears it.
     */
    public boolean adLoadPending = false;
    public LocationManager locationManager = null;
    public View touchOverlay = null;
    public int loadCount = 0;
    public Bundle extras;

    /**
     * Throws IllegalArgumentException when size or clickMode is null. Otherwise every loader
     * parameter is set before the three child layers are added.
     */
    public AdView2(Context context, AdSizeType size, TouchType clickMode) throws IllegalArgumentException {
        super(context);
        this.gestureDetector = new GestureDetector(context, new GestureHandler());
        if(size == null)
            throw new IllegalArgumentException("Please set GNAdSize argument.[E001]");
        else if(clickMode == null){
            throw new IllegalArgumentException("Please set GNTouchType argument.[E002]");
        } else {
            int style = Integer.MAX_VALUE;
            this.logger = new GNAdLogger("GNAdSDK", style);
            this.adSize = size;
            this.touchType = clickMode;
            this.adParams = new BannerAdLoader(this.logger, context);

            this.adPager = new BannerSwitcher(this.getContext(), this.logger, this, this.adSize, this);

            // Reuses the ID stored under "TerminalId" in the "__GNAdSDK__" preferences, or creates
            // a random UUID and commits it, so later runs send the same ID.
            if(this.terminalIdRequired) {
                BannerAdLoader loader = this.adParams;
                SharedPreferences sp = this.getContext().getSharedPreferences("__GNAdSDK__", 0);
                String encodeId;
                if(sp.contains("TerminalId")) {
                    encodeId = sp.getString("TerminalId", (String)null);
                } else {
                    encodeId = UUID.randomUUID().toString();
                    boolean uuid = sp.edit().putString("TerminalId", encodeId).commit();
                }
                loader.setAdId(encodeId);
            }

            String packageName = context.getApplicationContext().getPackageName();
            String encodedPackageName = "";

            // If encoding fails, the empty string assigned above is sent instead; each value
            // encoded below follows the same pattern.
            try {
                encodedPackageName = URLEncoder.encode(packageName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                ;
            }

            this.adParams.setApId(encodedPackageName);
            PackageManager packageManager = context.getPackageManager();

            ApplicationInfo appInfo = null;
            try {
                appInfo = packageManager.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                //
            }
            // Uses the app's label when the package is found. Otherwise it uses the last
            // dot-separated segment of the package name (46 is '.'), so "org.sample.game" becomes
            // "game"; an empty or null name gives "".
            String appName = appInfo != null?(String)packageManager.getApplicationLabel(appInfo): (packageName != null && packageName.length() > 0 ? packageName.substring(packageName.lastIndexOf(46) + 1) : "");
            String encodedAppName = "";

            try {
                encodedAppName = URLEncoder.encode(appName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                ;
            }

            this.adParams.setApName(encodedAppName);
            String userAgent = UserAgentProvider.getUserAgent(context.getApplicationContext());
            // The raw user agent goes to setUserAgent, and a URL-encoded copy goes to setUa below.
            this.adParams.setUserAgent(userAgent);
            String ua = "";

            try {
                ua = URLEncoder.encode(userAgent, "utf-8");
            } catch (UnsupportedEncodingException e) {
                ;
            }
            this.adParams.setUa(ua);

            String language = this.getResources().getConfiguration().locale.getLanguage();
            String encodedLanguage = "";

            try {
                encodedLanguage = URLEncoder.encode(language, "utf-8");
            } catch (UnsupportedEncodingException e) {
                ;
            }

            this.adParams.setLanguage(encodedLanguage);
            // The SIM operator code is passed without URL encoding.
            String carrier = ((TelephonyManager)context.getSystemService("phone")).getSimOperator();
            this.adParams.setCarrier(carrier);
            String model = Build.MODEL;
            String encodedModel = "";
            try {
                encodedModel = URLEncoder.encode(model, "utf-8");
            } catch (UnsupportedEncodingException e) {
                ;
            }

            this.adParams.setDeviceModel(encodedModel);
            this.backgroundLayer = new FrameLayout(this.getContext());
            this.backgroundLayer.setBackgroundColor(0);
            // -1 is MATCH_PARENT, so each layer fills this view.
            this.addView(this.backgroundLayer, -1, -1);
            this.addView(this.adPager, new LayoutParams(-1, -1));
            // Added last, so it is drawn on top and receives touches before the switcher. The
            // switcher only sees the events that GestureHandler forwards to it.
            this.touchOverlay = new View(this.getContext());
            this.touchOverlay.setBackgroundColor(0);
            this.touchOverlay.setOnTouchListener(this);
            this.addView(this.touchOverlay, -1, -1);
        }
    }

    public final void openBrowser(BrowserType target, String clickURL) {
        switch(target) {
            case EXTERNAL:
                this.logger.println(4, "GNAdView", "Start showing external browser.");

                try {
                    Intent ex = new Intent("android.intent.action.VIEW", Uri.parse(clickURL));
                    // FLAG_ACTIVITY_NEW_TASK lets the intent start even when getContext() is not
                    // an Activity.
                    ex.setFlags(268435456);
                    this.getContext().startActivity(ex);
                } catch (Exception e) {
                    this.logger.println(5, "GNAdView", "Start showing external browser error." + e);
                }
                break;
            case INTERNAL:
                this.logger.println(4, "GNAdView", "Start showing internal browser.");

                try {
                    this.getContext().startActivity((new Intent(this.getContext().getApplicationContext(),
                            GNAdWebActivity.class)).putExtra("URL", clickURL));
                } catch (Exception e) {
                    this.logger.println(5, "GNAdView", "Start showing internal browser error.");
                }
                // onWindowVisibilityChanged uses this flag to notice that the user has come back
                // from the internal browser.
                this.browserOpened = true;
        }

    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLocationChanged(Location location) {
        this.logger.println(4, "GNAdView", "geo location update.");
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        // Same update as in refresh: the coordinates become strings, and a true result marks the
        // request URL for rebuilding on the next startLoad.
        this.adLoadPending = this.adParams.setGeoLocation(latitude, longitude);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the width is UNSPECIFIED, both specs pass through unchanged.
        if(MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int scaledHeight = MeasureSpec.getSize(widthMeasureSpec);
            int size = MeasureSpec.getSize(widthMeasureSpec);
            // Keeps the ad's aspect ratio with integer division. A 720px width with a 320x50 ad
            // gives 720*50/320 = 112px height, and both dimensions become EXACTLY.
            scaledHeight = size * this.adSize.height / this.adSize.width;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(scaledHeight, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public boolean onTouch(View v, MotionEvent event) {
        // The handler's onDown returns true, so the detector keeps receiving the rest of each
        // gesture.
        return this.gestureDetector.onTouchEvent(event);
    }


    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility == View.VISIBLE && this.browserOpened) {
            this.logger.println(4, "GNAdView", "Internal browser terminated.");
            this.browserOpened = false;
        }
    }

    public void refresh(boolean flag) {

        if(this.locationEnabled) {
            Context context = this.getContext();
            String pName = context.getApplicationContext().getPackageName();
            PackageManager pManager = context.getPackageManager();
            int iCoarseLoc = pManager.checkPermission("android.permission.ACCESS_COARSE_LOCATION", pName);
            int iFineLoc = pManager.checkPermission("android.permission.ACCESS_FINE_LOCATION", pName);
            // checkPermission returns 0 (PERMISSION_GRANTED); either coarse or fine permission is
            // enough.
            if(iCoarseLoc == 0 || iFineLoc == 0) {
                this.locationManager = (LocationManager)context.getSystemService("location");
                // The last known network location is applied at once, so the first request can
                // carry coordinates before any update arrives.
                Location loc = this.locationManager.getLastKnownLocation("network");
                if(loc != null) {
                    this.logger.println(4, "GNAdView", "geo location update.");
                    String latitude = String.valueOf(loc.getLatitude());
                    String longitude = String.valueOf(loc.getLongitude());
                    this.adLoadPending = this.adParams.setGeoLocation(latitude, longitude);
                }

                // Asks for network updates at most every 30 minutes and 100 m, with this view as
                // the listener; pause removes them.
                this.locationManager.requestLocationUpdates("network", 1800000L, 100.0F, this);
            }
        }

        // Undoes the destroyed flag that pause sets, before ads are resumed.
        this.adPager.destroyed = false;
        this.adParams.buildRequestUrl(flag);

        // If banners are already loaded, the switcher just resumes them. Otherwise the pending
        // flag is cleared, because the URL was just rebuilt, and a new load starts before
        // resuming.
        if(this.adPager.bannerList != null) {
            this.logger.println(4, "GNAdView", "Ad data was already loaded. start Ad Loop.");
            this.adPager.resumeAds();
        } else {
            this.adLoadPending = false;
            this.startLoad(flag);
            this.adPager.resumeAds();
        }

    }
    //ロードタグ
    public void startLoad(boolean loadSame) {
        this.logger.println(4, "GNAdView", "start load Ad tag data.");

        // Rebuilds the URL only when a location change has arrived since the last build.
        if(this.adLoadPending) {
            this.adParams.buildRequestUrl(loadSame);
            this.adLoadPending = false;
        }

        BannerAdLoader loader = this.adParams;
        // 読み込み中でなければタグの取得を開始
        if(!loader.loading) {
            // The loading flag keeps a second LoadTask from starting while one is still running.
            loader.loading = true;
            // LoadTask is an inner class of the loader; it gets this view as its LoadListener and
            // the loader's zone ID.
            loader.new LoadTask(this, loader.zoneId).execute(new Void[0]);
        }
    }

    @Override
    public void onLoadSuccess(ArrayList<BannerAd> ads) {
        this.logger.println(4, "GNAdView", "Ad tag data loaded.");
        this.adPager.setBanners(ads);
    }

    @Override
    public void onLoadFailed() {
        this.logger.println(5, "GNAdView", "Failed to load Ad tag data.");
    }

    public void setAdLoadFlag(boolean flag) {
        this.adParams.buildRequestUrl(flag);
    }

    public void releaseViews() {
        BannerSwitcher pager = this.adPager;
        // Pauses and stops the switcher before its banners are destroyed.
        pager.pauseAds();
        pager.stopLoading();

        // Tears down the first two banner slots. Each is detached from its parent, its web view's
        // clients are cleared, and the web view is destroyed and set to null.
        for (int i = 0; i < 2; i++) {
            if (pager.banners[i] != null) {
                pager.banners[i].stopLoading();
                ViewGroup parent = (ViewGroup) pager.banners[i].getParent();
                if (parent != null) {
                    parent.removeView(pager.banners[i]);
                }
                BannerWebView banner = pager.banners[i];
                banner.webView.stopLoading();
                banner.webView.setWebChromeClient(null);
                banner.webView.setWebViewClient(null);
                banner.webView.destroy();
                banner.webView = null;
                pager.banners[i].clearMediationAd();
                pager.banners[i] = null;
            }
        }

        // Clearing both references leaves the switcher holding no destroyed banner.
        pager.previousBanner = null;
        pager.currentBanner = null;
    }

    public void pause() {
        BannerSwitcher pager = this.adPager;
        // refresh resets this flag to false.
        pager.destroyed = true;
        pager.pauseAds();

        // Removes the listener registered in refresh; locationManager is null when no updates were
        // requested.
        if(this.locationManager != null) {
            this.locationManager.removeUpdates(this);
            this.locationManager = null;
        }
    }


    /**
     * Static accessors that GestureHandler uses to read the outer view's logger and touch type.
     */
    public static GNAdLogger getLogger(AdView2 adView2) {
        return adView2.logger;
    }

    public static TouchType getTouchType(AdView2 adView2) {
        return adView2.touchType;
    }

    private class GestureHandler implements GestureDetector.OnGestureListener {
        private GestureHandler() {
        }


        public boolean onDown(MotionEvent e) {
            // In TOUCHDOWN mode the press itself acts as the click; the other modes wait for
            // onSingleTapUp.
            if(AdView2.getTouchType(AdView2.this) == TouchType.TOUCHDOWN) {
                AdView2.getLogger(AdView2.this).println(4, "GNAdView", "User action : TOUCHDOWN.");
                adPager.onInterceptTouchEvent(e);
            }

            // Always returns true so the detector goes on tracking the gesture.
            return true;
        }


        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if(AdView2.getTouchType(AdView2.this) == TouchType.TAP_AND_FLICK) {
                // A positive x velocity (a fling to the right) is logged as previous and a
                // negative one as next; nothing else happens.
                if(velocityX > 0.0F) {
                    AdView2.getLogger(AdView2.this).println(4, "GNAdView", "User action : FLICK PREVIOUS.");
                } else if(velocityX < 0.0F) {
                    AdView2.getLogger(AdView2.this).println(4, "GNAdView", "User action : FLICK NEXT.");
                }
            }
            return true;
        }


        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scrolls are not consumed.
            return false;
        }

        public void onLongPress(MotionEvent e) {
        }


        public void onShowPress(MotionEvent e) {
        }

        public boolean onSingleTapUp(MotionEvent e) {
            // Taps are forwarded in every mode except TOUCHDOWN, which already acted in onDown.
            if(AdView2.getTouchType(AdView2.this) != TouchType.TOUCHDOWN) {
                AdView2.getLogger(AdView2.this).println(4, "GNAdView", "User action : TAP.");
                adPager.onInterceptTouchEvent(e);
            }
            return true;
        }
    }


}
