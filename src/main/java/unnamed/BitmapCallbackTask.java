/*
 * Runnable that hands one bitmap to an image-loader callback when it runs, so the delivery can be
 * posted to whichever thread runs it.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapCallbackTask
    implements Runnable {

    public final Bitmap bitmap;
    public final DataSourceProvider.ImageLoaderCallback callback;

    public BitmapCallbackTask(BitmapRequest bitmapRequest, DataSourceProvider.ImageLoaderCallback callback, Bitmap bitmap) {
            this.callback = callback;
            this.bitmap = bitmap;
    }

    @Override
    public void run() {
        (callback).onBitmap(bitmap);
    }
}
