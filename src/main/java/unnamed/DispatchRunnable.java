/*
 * Reports to BannerWebView that bitmap detection failed, for the web view taken from the given
 * BitmapCheckTask.
 */
package unnamed;

public class DispatchRunnable implements Runnable {
    public final BitmapCheckTask bitmapCheckTask;

    public DispatchRunnable(BitmapCheckTask bitmapCheckTask) {
        this.bitmapCheckTask = bitmapCheckTask;
    }

    @Override
    public void run() {
        BannerWebView.onBitmapDetectFailed(BitmapCheckTask.getBannerWebView(bitmapCheckTask));
    }
}
