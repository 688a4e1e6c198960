/*
 * Stand-in for the Geniee SDK's bitmap banner check, which no registry serves: draws the slot's
 * WebView into a bitmap and looks for any pixel that is not fully transparent (the WebView's own
 * background is transparent, so a blank page draws none). A drawn banner is reported through
 * BannerWebView.onBitmapDetected, a blank or undrawable one through DispatchRunnable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

public class BitmapCheckTask implements Runnable {
    public final BannerWebView bannerWebView;
    public final Handler handler;

    public BitmapCheckTask(BannerWebView bannerWebView, Handler handler) {
        this.bannerWebView = bannerWebView;
        this.handler = handler;
    }

    public static BannerWebView getBannerWebView(BitmapCheckTask task) {
        return task.bannerWebView;
    }

    @Override
    public void run() {
        boolean found = false;
        if (bannerWebView.webView != null) {
            try {
                Bitmap capture = BannerWebView.captureBitmap(bannerWebView.webView);
                int width = capture.getWidth();
                int height = capture.getHeight();
                int[] pixels = new int[width * height];
                capture.getPixels(pixels, 0, width, 0, 0, width, height);
                capture.recycle();
                for (int pixel : pixels) {
                    if (Color.alpha(pixel) != 0) {
                        found = true;
                        break;
                    }
                }
            } catch (Exception e) {
                bannerWebView.logger.warn(bannerWebView.getTag(), "BitmapCheck failed: " + e);
            }
        }
        if (found) {
            BannerWebView.onBitmapDetected(bannerWebView);
        } else {
            handler.post(new DispatchRunnable(this));
        }
    }
}
