/*
 * Schedules ad reloads on the main thread. Refresh requests are posted as one kind of Handler
 * message to the main Looper, and handling that message calls startLoading on the Ad. The active
 * and autoRefresh flags must both be true before scheduleRefresh posts a delayed message, whose
 * delay comes from the ad's refresh interval. refreshNow and cancelRefresh also cancel a running
 * load through the same Ad.
 */
package net.nend.android.internal.ui.adview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import net.nend.android.internal.ui.adview.interfaces.Ad;

/**
 * re-load ad timer scheduler.
 */
public final class AdRefresher {
    /**
     * The message what-code that tags refresh messages, so that hasMessages and removeMessages
     * touch only these.
     */
    private final static int MESSAGE_REFRESH = 718;

    public final Handler handler;
    public final Ad ad;

    public boolean autoRefresh = false;
    public boolean active = true;

    /**
     * Initialize a ad refresher.
     *
     * @param ad ad presenter interface.
     */
    public AdRefresher(Ad ad) {
        if (ad == null) {
            // Fails at once because every method here dereferences ad.
            throw new NullPointerException("Ad object is null.");
        }

        this.ad = ad;
        handler = new RefreshHandler(Looper.getMainLooper(), ad);
    }

    /**
     * Set the active flag.
     *
     * @param active whether the ad is active. If this is true, refresh is scheduled; otherwise it is cancelled.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            scheduleRefresh();
        } else {
            cancelRefresh();
        }
    }

    /**
     * Schedule periodic refresh in accord with refresh interval in passed {@link Ad}.
     *
     * @return false if inactive, auto refresh is disabled, or a refresh is already scheduled.
     */
    public boolean scheduleRefresh() {
        // The hasMessages check keeps at most one refresh pending.
        if (!active || !autoRefresh || handler.hasMessages(MESSAGE_REFRESH)) return false;
        // Seconds become milliseconds: an interval of 60 gives a 60000 ms delay.
        int timeMillis = ad.getRefreshInterval() * 1000;
        handler.sendEmptyMessageDelayed(MESSAGE_REFRESH, timeMillis);
        return true;
    }


    /**
     * Cancel request and future refresh which is set.
     */
    public void cancelRefresh() {
        handler.removeMessages(MESSAGE_REFRESH);
        ad.cancelLoading();
    }

    /**
     * Set ad auto refresh activate flag.
     *
     * @param autoRefresh the auto refresh enabled flag.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        // Schedules only when no load is running.
        if (autoRefresh && ad.isIdle()) scheduleRefresh();
    }

    /**
     * Refresh a ad immediately.
     */
    public void refreshNow() {
        cancelRefresh();
        // Sent with no delay and regardless of active or autoRefresh. cancelRefresh first removes
        // any queued refresh and cancels the running load, so with AdPresenter startLoading finds
        // the ad idle.
        handler.sendEmptyMessage(MESSAGE_REFRESH);
    }

    /**
     * Static and holding only a weak Ad reference, so queued messages on the main Looper keep
     * neither the refresher nor the ad alive.
     */
    private static class RefreshHandler extends Handler {
        public WeakReference<Ad> adRef;

        public RefreshHandler(Looper looper, Ad ad) {
            super(looper);
            adRef = new WeakReference<Ad>(ad);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Ad ad = adRef.get();
            if (ad != null) {
                // With AdPresenter, this does nothing while a load is still running.
                ad.startLoading();
            }
        }
    }
}
