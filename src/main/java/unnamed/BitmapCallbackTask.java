package unnamed;

import android.graphics.Bitmap;

public class BitmapCallbackTask
    implements Runnable {

    public final Bitmap bitmap;
    public final ImageLoader.Callback callback;

    public BitmapCallbackTask(BitmapRequest bitmapRequest, ImageLoader.Callback callback, Bitmap bitmap) {
            this.callback = callback;
            this.bitmap = bitmap;
    }

    @Override
    public void run() {
        (callback).onBitmapLoaded(bitmap);
    }
}
