/*
 * Runs the holder's image loader on the thread that calls run(). On success it shows the loaded
 * bitmap and makes the image view visible. On failure it reports the error with the ad's id.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public class ImageLoadRunnable implements Runnable {
    public final AdViewHolder source;

    public ImageLoadRunnable(AdViewHolder holder) {
        this.source = holder;
    }

    @Override
    public void run() {
        Result asyncTaskResult = this.source.imageLoader.load();
        if (!asyncTaskResult.success) {
            AdViewHolder.Listener listener = this.source.listener;
            LoadError error = asyncTaskResult.error;
            // The listener is cast to AdViewController, so a listener of any other type throws
            // ClassCastException here.
            AdViewController controller = (AdViewController) listener;
            controller.errorReporter.report(error, controller.ad.getId());
            return;
        }
        this.source.imageView.setImageBitmap((Bitmap) asyncTaskResult.value);
        this.source.imageView.setVisibility(View.VISIBLE);
    }
}
