/*
 * Shows one banner ad at a time from a list the loader supplies, using two BannerWebView slots
 * that alternate so the next ad loads in the hidden slot while the other stays on screen.
 * setBanners picks an ad, resets and fills the slot given by currentIndex and starts its load;
 * switchBanner later brings that slot to the front, drops the old child and flips currentIndex.
 * handleEmpty moves on to the next ad in the list or asks the loader for another list. A Timer
 * thread posts RefreshTask through a Handler every intervalMs to request fresh ads, and the
 * switching flag keeps a load and a switch from overlapping.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BannerSwitcher extends ViewSwitcher {

    /**
     * Slot (0 or 1) the next ad is loaded into; switchBanner advances it with (n + 1) % 2, so 0
     * becomes 1 and 1 becomes 0.
     */
    public int currentIndex = 0;
    /**
     * Slot being loaded, copied from currentIndex in setBanners; it is the slot switchBanner shows
     * and stopLoading halts.
     */
    public int pendingIndex = 0;
    public BannerWebView previousBanner = null;
    public BannerWebView currentBanner = null;

    /**
     * True while the response's cycle is positive; RefreshTask skips its work while it is false,
     * and resumeAds only starts a timer when it is true.
     */
    public boolean rotating = true;

    /**
     * Rotation period in milliseconds, replaced by the first ad's cycle in setBanners; 30000 until
     * then.
     */
    public int intervalMs = 30000;
    /**
     * Once true, handleEmpty returns at once and RefreshTask stops requesting.
     */
    public boolean destroyed = false;

    public final GNAdLogger logger;
    public final BannerWebView.Listener listener;
    public final AdSizeType requester;

    /**
     * Candidate ads, tried from the front; setBanners and handleEmpty remove entries from it, and
     * it is the same list object the caller passed to setBanners.
     */
    public ArrayList<BannerAd> bannerList;
    public final AdView2 loader;
    /**
     * Two slots, indexed by currentIndex and pendingIndex; each stays null until setBanners first
     * fills it.
     */
    public BannerWebView[] banners;
    /**
     * A cancelled Timer cannot be scheduled again, so resumeAds builds a new one each time instead
     * of reusing this one.
     */
    public Timer rotateTimer = null;
    public Timer refreshTimer = null;

    /**
     * Set while a slot is loading and cleared by switchBanner or handleEmpty; setBanners ignores
     * new lists and RefreshTask skips its tick while it is set.
     */
    public boolean switching = false;
    public ImageView loadingImage = null;
    public BannerWebView refreshView = null;
    /**
     * While false, handleEmpty asks the loader for a whole new list; while true it works through
     * the current list instead.
     */
    public boolean requesting = false;
    public boolean firstLoad = true;

    /**
     * Counts back-to-back refreshes handleEmpty makes for iadInvalid; capped at 5 and reset to 0
     * by every switchBanner.
     */
    public int emptyRetryCount = 0;

    private enum TransitionType {
        Pre,
        Post,
        None
    }

    public SwitchTask switchTask = new SwitchTask();

    /**
     * Handler() binds to the looper of the thread that builds the switcher, so SwitchTask posted
     * here from a timer thread runs on that thread.
     */
    public final Handler mainHandler = new Handler();

    public RefreshTask refreshTask = new RefreshTask();

    /**
     * Runs RefreshTask; like mainHandler it is bound to the constructing thread's looper.
     */
    public final Handler handler = new Handler();

    public BannerSwitcher(Context context, GNAdLogger logger, BannerWebView.Listener listener, AdSizeType requester, AdView2 loader) {
        super(context);
        this.logger = logger;
        this.listener = listener;
        this.requester = requester;
        this.loader = loader;
        this.banners = new BannerWebView[2];
    }

    /**
     * Static accessors through which the inner timer tasks reach the enclosing instance's logger,
     * handlers and tasks.
     */
    public static GNAdLogger getLogger(BannerSwitcher switcher) {
        return switcher.logger;
    }

    public static Handler getRefreshHandler(BannerSwitcher switcher) {
        return switcher.handler;
    }

    public static SwitchTask getSwitchTask(BannerSwitcher switcher) {
        return switcher.switchTask;
    }

    public static RefreshTask getRefreshTask(BannerSwitcher switcher) {
        return switcher.refreshTask;
    }

    public static Handler getSwitchHandler(BannerSwitcher switcher) {
        return switcher.mainHandler;
    }

    /**
     * Takes a new list of ads, ignored entirely while a switch is in progress. The first ad's
     * cycle sets rotation: positive keeps or restarts the timer, zero or below stops it. The list
     * must hold at least one ad, since get(0) is read before the size check. Then it marks
     * switching, picks an ad, prepares slot currentIndex and starts loading it; the switch itself
     * happens later in switchBanner.
     */
    public void setBanners(ArrayList<BannerAd> banners) {


        if (!switching){
                ArrayList<BannerAd> baners = banners;
            int refreshInterval = baners.get(0).cycle;
            if (refreshInterval > 0) {

                // Restart only when the timer is off or the period changed; e.g. rotating with a
                // live timer at 30000 and a new cycle of 30000 keeps the running timer and its
                // phase, while 60000 reschedules it.
                boolean restart = !rotating || rotateTimer == null || intervalMs != refreshInterval;
                rotating = true;
                if (restart){
                    intervalMs = refreshInterval;
                    this.resumeAds();
                }

            } else {

                rotating = false;
                // Stops rotation and pauses any mediation ads; RefreshTask then does nothing
                // because rotating is false.
                this.pauseAds();
            }
            int nextIndex = currentIndex;
            this.bannerList = baners;
            TransitionType transition = TransitionType.None;

            if (bannerList.size() > 0) {
                // Cleared again only by switchBanner or handleEmpty, so one of them must follow
                // every load started here or later lists are ignored.
                switching = true;
                BannerAd banner = bannerList.get(0);
                if (currentBanner != null) {

                    final String bid = banner.html;
                    final String id = currentBanner.clickUrl;

                    // If the first ad's html equals the current banner's clickUrl, that banner has
                    // been shown and another ad exists, the first ad is dropped so the same ad is
                    // not shown twice in a row; with a single ad it is loaded again.
                    if (id != null && currentBanner.shown && id.equals(bid) && bannerList.size() > 1) {

                        // duplicate impression avoidance, remove the current banner from the list
                        // and select the first banner on the list that is not the current banner
                        bannerList.remove(0);
                        banner = bannerList.get(0);

                    }
                }

                // Loads into the current slot index; after the switch currentIndex moves on, so
                // the next load goes into the other slot.
                this.pendingIndex = nextIndex;
                // A slot view is built once and then reused, only swapping its config.
                if (this.banners[nextIndex] == null) {
                    this.banners[nextIndex] = new BannerWebView(this.getContext(), logger, requester, banner, listener, this);
                    this.banners[nextIndex].slotIndex = nextIndex;
                }
                else {
                    this.banners[nextIndex].config = banner;
                }

                // Reset the slot so the earlier ad's touch, ready, shown, found and failure state
                // does not carry over into the new load.
                this.banners[nextIndex].touchActive = false;
                this.banners[nextIndex].setReady(false);
                this.banners[nextIndex].setShown(false);
                this.banners[nextIndex].bannerFound = false;
                this.banners[nextIndex].failCount = 0;
                this.banners[nextIndex].applyConfig(banner);

                // load the banner's content
                BannerWebView target = this.banners[nextIndex];
                target.logger.info(target.getTag(), "loadData");
                target.touchActive = false;
                target.shown = false;
                // adWidth selects the load path: 1 sets the web view's user agent, 2 builds a
                // mediation adapter from the class named by adId, anything else loads clickUrl as
                // HTML data into the web view.
                int adType = target.adWidth;
                Object customEvent = null;
                if (adType == 1) {
                    // When no user agent is returned, the web view keeps its own.
                    String userAgent = UserAgentProvider.getUserAgent(null);
                    if (userAgent != null) {
                        if (target.adWidth == 1) {
                            WebView webView = target.webView;
                            if (webView != null) {
                                webView.getSettings()
                                        .setUserAgentString(new StringBuilder(userAgent).append(" YJIAdSDK/Geniee").toString());
                            }
                        } else {
                            WebView webView = target.webView;
                            if (webView != null) {
                                webView.getSettings().setUserAgentString(userAgent);
                            }
                        }
                    }
                } else if (adType == 2) {
                    target.logger.info(target.getTag(), "loadData : start GNAdCustomEventBanner: classname=" + target.adId);
                    String className = target.adId;
                    try {
                        // Reflection needs a public no-argument constructor; any failure is only
                        // logged and customEvent stays null.
                        customEvent = Class.forName(className).getConstructor().newInstance();
                    } catch (Exception e) {
                        Log.e("GNAdSDK", "[ERROR]GNUtil Can not create class from name=" + className);
                    }
                    target.mediationAd = (AdPlayer) customEvent;
                    AdPlayer createdEvent = target.mediationAd;
                    // A null adapter means creation failed, so the slot's pager is told it is
                    // empty, with iadInvalid false.
                    if (createdEvent != null) {
                        createdEvent.loadAd(target.getContext().getApplicationContext(), target, target.adBody,
                                target.adTitle, target.eventSink, target.pager.loader.extras);
                    } else {
                        target.pager.handleEmpty(false);
                    }
                } else {
                    WebView webView = target.webView;
                    if (webView != null) {
                        webView.loadDataWithBaseURL("http://a-mobile.genieesspv.jp", target.clickUrl, "text/html", "UTF-8", null);
                    }
                }

                // When firstLoad is set and the slot has no parent, it is added and shown at once
                // instead of waiting for switchBanner; an addView failure is only logged.
                if (this.firstLoad && this.banners[nextIndex].getParent() == null){
                    try {
                        super.addView(this.banners[nextIndex]);
                    } catch (Exception e){
                        this.logger.println(Log.WARN, "GNAdPager", "setCurrentItem:" + e.toString());
                    }
                    super.showNext();
                }
            }
        }

    }

    /**
     * Called when a load yields no ad. It clears switching first so new lists are accepted again,
     * then either fetches a fresh list (when requesting is false), tries the next ad in the
     * current list, retries a refresh up to 5 times when iadInvalid, or falls back to the rotation
     * timer.
     */
    public void handleEmpty(boolean iadInvalid){

        switching = false;

        if (this.destroyed){
            return;
        }

        if (!this.requesting){
            logger.println(Log.INFO, "GNAdPager", "re-request.");
            this.requesting = true;

            // The old list is dropped; the refreshed one arrives later through setBanners.
            this.bannerList = null;

            this.loader.refresh(true);

        } else {


            this.loader.adParams.loading = false;

            // Example: with ads [A, B, C] and A empty, the list becomes [B, C] and B loads; once
            // one ad is left the branches below apply instead.
            if (this.bannerList.size() > 1){
                logger.println(Log.INFO, "GNAdPager", "re-request. next banner.");

                // remove the banner from the first of the list
                this.bannerList.remove(0);

                // re-request
                this.setBanners(this.bannerList);

            } else if (iadInvalid) {

                // emptyRetryCount runs 0 to 4 here, so at most 5 refreshes happen in a row; a
                // sixth empty result with iadInvalid requests nothing.
                if (this.emptyRetryCount < 5) {

                    this.emptyRetryCount++;

                    this.logger.println(Log.INFO, "GNAdPager", "EMPTY Banner. iadInvalid. re-request.");

                    this.loader.refresh(true);
                }
            } else {

                this.logger.println(Log.INFO, "GNAdPager", "EMPTY Banner. Banner rotation mode.");

                // resume rotation
                this.resumeAds();
            }
        }
    }

    /**
     * Brings the loaded slot pendingIndex to the front: it makes sure the slot is a child, calls
     * showNext, marks it shown and ready, removes the older child so one banner stays attached,
     * releases the previous banner's mediation ad, flips currentIndex and clears switching. Each
     * switch resets emptyRetryCount.
     */
    public void switchBanner() {

        this.emptyRetryCount = 0;

        logger.println(Log.INFO, "GNAdPager", "Banner swithing " + this.pendingIndex);

        // A pending refresh timer would otherwise fire after the new banner is already up.
        if (this.refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }

        removeRefreshView();

        // ViewSwitcher refuses a third child, so the slot is only looked up and added while there
        // are fewer than two.
        if (this.getChildCount() < 2){

            boolean banerRegisterd = false;

            for (int ii = 0, ll = this.getChildCount(); ii < ll; ii++) {
                if (banners[this.pendingIndex] != null && banners[this.pendingIndex].equals(this.getChildAt(ii))) {
                    banerRegisterd = true;
                    break;
                }
            }

            if (!banerRegisterd && banners[this.pendingIndex] != null) {
                try {
                    super.addView(banners[this.pendingIndex]);
                } catch (Exception e){

                    logger.println(Log.WARN, "GNAdPager", "switchNextView:" + e.toString());
                }
            }
        }

        if (this.currentBanner != null) {
            this.previousBanner = this.currentBanner;
        }

        // The previous banner is remembered first so its mediation ad can be released once it is
        // off screen.
        super.showNext();

        if (this.banners[this.pendingIndex] != null) {
            this.banners[this.pendingIndex].setShown(true);
            this.banners[this.pendingIndex].setReady(true);

            this.currentBanner = this.banners[this.pendingIndex];
        }

        // Drops the older child at index 0 so only the current banner remains;
        // onInterceptTouchEvent forwards touches to child 0.
        if (super.getChildCount() > 1) {
            super.removeViewAt(0);
        }

        if (this.previousBanner != null) {
            this.previousBanner.clearMediationAd();
            this.previousBanner = null;
        }

        // Flip 0 to 1 or 1 to 0 so the next setBanners loads the slot that is not on screen.
        this.currentIndex = (++this.currentIndex) % 2;

        this.switching = false;

    }

    /**
     * Halts the in-flight load of slot pendingIndex, clears its touch flag and cancels the refresh
     * timer; RefreshTask calls it before asking the loader for new ads.
     */
    public void stopLoading() {

        if (banners[this.pendingIndex] != null) {

            BannerWebView target = banners[this.pendingIndex];
            if (target.webView != null) {
                target.webView.stopLoading();
            }
            target.touchActive = false;
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }

    }

    /**
     * Stops rotation ticks and pauses the mediation ads in both slots; an exception from one
     * adapter is swallowed so the other still gets paused.
     */
    public void pauseAds() {


        if (rotateTimer != null) {
            rotateTimer.cancel();
            rotateTimer.purge();
        }

        for (BannerWebView bannerView : banners){
            if (bannerView != null && bannerView.mediationAd != null) {
                try {
                    bannerView.mediationAd.onPause();
                } catch (Exception ignored){};
            }
        }

    }

    /**
     * Replaces the rotation timer with one firing RotateTask first after intervalMs and then every
     * intervalMs, only while rotating; mediation ads are resumed either way. Example: intervalMs
     * 30000 gives ticks at 30 s, 60 s, 90 s.
     */
    public void resumeAds() {

        if (this.rotating){
            if (this.rotateTimer != null) {
                rotateTimer.cancel();
                rotateTimer.purge();
            }

            // Non-daemon timer thread; the old timer is cancelled above so only one timer ticks.
            rotateTimer = new Timer(false);
            // rotation interval is set with the value in response (in milliseconds)
            rotateTimer.schedule(new RotateTask(), intervalMs, intervalMs);
        }



        for (BannerWebView banner : banners){
            if (banner != null && banner.mediationAd != null) {
                try {
                    banner.mediationAd.onResume();
                } catch (Exception ignored){};
            }
        }

    }

    public void setRequesting(boolean requesting){
        this.requesting = requesting;
    }

    /**
     * Detaches the refresh view from the loader's background layer if one is set; removal errors
     * are ignored and the field is cleared in any case.
     */
    public void removeRefreshView(){

        if (this.refreshView != null) {
            try {
                this.loader.backgroundLayer.removeView(this.refreshView);
            } catch (Exception ignored) {
            }

            this.refreshView = null;
        }

    }

    /**
     * Returns true for every event, so children never get touches directly; when child 0 is a
     * BannerWebView it marks touchActive and sends a synthetic down then up at the event's x and y
     * to its web view and its mediation view. Once intercepted, Android routes the rest of that
     * gesture to this view's onTouchEvent, so this normally runs once per gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        if (this.getChildAt(0) instanceof BannerWebView){
            // forward a synthetic down/up pair to the shown banner
            BannerWebView targetView = (BannerWebView)this.getChildAt(0);

            targetView.touchActive = true;

            // DOWN
            float x = event.getX();
            float y = event.getY();
            // obtain(downTime, eventTime, action, x, y, metaState); each event is recycled after
            // dispatch and must not be used afterwards.
            MotionEvent downMotion = MotionEvent.obtain(5L, 0L, MotionEvent.ACTION_DOWN, x, y, 0);

            if (targetView.webView != null) {
                targetView.webView.dispatchTouchEvent(downMotion);
            }

            if (targetView.mediationView != null) {
                targetView.mediationView.dispatchTouchEvent(downMotion);
            }

            downMotion.recycle();

            // UP
            MotionEvent upMotion = MotionEvent.obtain(5L, 0L, MotionEvent.ACTION_UP, x, y, 0);

            if (targetView.webView != null) {
                targetView.webView.dispatchTouchEvent(upMotion);
            }

            if (targetView.mediationView != null) {
                targetView.mediationView.dispatchTouchEvent(upMotion);
            }

            upMotion.recycle();
        }

        return true;
    }

    /**
     * Runs on the handler's thread each rotation tick. Only when rotating, not destroyed, not
     * mid-switch and the active network is connected does it stop the current load and ask the
     * loader for new ads; otherwise the tick is skipped.
     */
    private class RefreshTask implements Runnable {
        @Override
        public void run() {

            boolean refresh = false;
            if (rotating && !destroyed && !switching) {

                ConnectivityManager manager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = manager.getActiveNetworkInfo();


                if (netInfo != null && netInfo.isConnected()) {

                    stopLoading();
                    refresh = true;

                    loader.startLoad(false);
                }

            }

            if (refresh) {
                logger.println(Log.INFO, "GNAdPager", "Banner automatically refreshing.");
            }

        }
    }

    /**
     * Runs on the Timer thread, so it only posts RefreshTask to the handler, where the view work
     * happens.
     */
    private class RotateTask extends TimerTask {
        @Override
        public void run(){
            // post RefreshTask on main thread to run.
            getRefreshHandler(BannerSwitcher.this).post(getRefreshTask(BannerSwitcher.this));
        }

    }

    /**
     * Same pattern for switching: posts SwitchTask, which calls switchBanner, to mainHandler.
     */
    class ShowNextTask extends TimerTask {
        @Override
        public void run(){
            // post SwitchTask on main thread to run.
            getSwitchHandler(BannerSwitcher.this).post(getSwitchTask(BannerSwitcher.this));
        }
    }

    private class SwitchTask implements Runnable {

        @Override
        public void run() {
            switchBanner();
        }

    }
}
