/*
 * Timer action that starts showing an ad by running the page's ShowAdBefore script in the host's
 * script view. The script's parameters are built from the host activity, the shared spot
 * parameters, the bounds and the two flags.
 */
package unnamed;

import android.graphics.Rect;

/**
 * AD 表示スレッド.
 *
 *
 */
public final class ShowAdBeforeAction extends PlaybackTimer {

    /** 呼び出し元の広告. */
    public final WebViewAd host;

    /** 表示領域. */
    public final Rect bounds;

    /**
     * Passed into the script parameters together with skippable.
     */
    public final boolean closeable;

    public final boolean skippable;

    /** コールバック. */
    public final SpotState callback;

    /**
     * AD表示スレッド.
     * @param host 広告
     * @param bounds 表示サイズ
     * @param closeable フラグ
     * @param skippable フラグ
     * @param callback コールバック.
     */
    public ShowAdBeforeAction(
            final WebViewAd host,
            final Rect bounds,
            final boolean closeable,
            final boolean skippable,
            final SpotState callback) {

        this.host = host;
        this.bounds = bounds;
        this.closeable = closeable;
        this.skippable = skippable;
        this.callback = callback;
    }

    @Override
    public final void onRun() {

        try {
            // AD表示(BEFORE) スクリプトを実行.
            StringBuilder builder = new StringBuilder().append("javascript:ShowAdBefore('");
            builder.append(ActivityUtils.buildShowAdParams(host.activity,
                    ImobileAdsManager.instance.spotParams, bounds, closeable, skippable)).append("');");
            ColorUtils.logThrowable((Throwable) null);
            // The script is sent as a javascript: URL with the parameter string inside single
            // quotes; on success the pending show timeout is cleared.
            host.scriptView.execute(
                "javascript:ShowAdBefore('"
                    + ActivityUtils.buildShowAdParams(host.activity, ImobileAdsManager.instance.spotParams, bounds, closeable, skippable)
                    + "');");

            host.showTimeout = null;

        } catch (RequestException e) {
            // On RequestException the failure is reported as UNKNOWN, and the pending spot goes to
            // callback.release before the field is nulled, so the callback still receives it.
            host.listener.onFailed(AdErrorCode2.UNKNOWN);

            callback.release(host.pendingSpot);
            host.pendingSpot = null;
        }
    }

}
