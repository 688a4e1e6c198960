/*
 * Reacts to the outcome of sending a tracking event for a Loader. Failures with a non-empty
 * summary are scheduled for another try. Other failures, and all successes, report the decoded url
 * with a false or true flag to the Loader's listener and then call completeFor.
 */
package unnamed;

public class TrackerSendListener implements EventSender.ResponseListener {
    public final Loader tracker;

    public TrackerSendListener(Loader tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onEventSent(Options options) {
        // A send counts as failed when the options are locked or not active.
        if (options.locked || !options.active) {
            // 失敗した時
            String reason = options.label;
            new StringBuilder("failed to send event url = ").append(ColorUtils.urlDecode(options.summary)).append(", reason = ").append(reason).toString();
            // This branch does not call completeFor or the listener.
            if (ColorUtils.isNotEmpty(options.summary)) {
                // 再送リトライ処理
                Loader.scheduleRetryFor(tracker);
            } else {
                // The listener is called only when it is set and the decoded url is non-null.
                if (Loader.getListener(tracker) != null) {
                    String url = ColorUtils.urlDecode(options.summary);
                    if (null != url) {
                        Loader.getListener(tracker).onFallbackUrl(url, false);
                    }
                }
                Loader.completeFor(tracker);
            }
        } else {
            // 成功時
            if (Loader.getListener(tracker) != null) {
                String url = ColorUtils.urlDecode(options.summary);
                if (null != url) {
                    Loader.getListener(tracker).onFallbackUrl(url, true);
                }
            }
            new StringBuilder("send event url = ").append(ColorUtils.urlDecode(options.summary)).toString();
            Loader.completeFor(tracker);
        }
    }
}
