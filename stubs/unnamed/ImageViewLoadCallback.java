/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ImageViewLoadCallback): receives the still image of an ImageViewTarget and shows it, on the
 * main thread, in an ImageView the target adds to its player area the first time; a failed load is
 * logged and leaves the view empty. */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ImageViewLoadCallback implements DataSourceProvider.ImageLoaderCallback {
    public final ImageViewTarget target;

    public ImageViewLoadCallback(ImageViewTarget target) {
        this.target = target;
    }

    @Override
    public void onBitmap(@NonNull final Bitmap bitmap) {
        target.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (target.imageView == null) {
                        target.imageView = new ImageView(target.context);
                        target.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        target.addChildView(target.imageView);
                    }
                    target.imageView.setImageBitmap(bitmap);
                } catch (Throwable t) {
                    ErrorLogger.logError(t);
                }
            }
        });
    }

    @Override
    public void onError(@NonNull DetailedError error) {
        ErrorLogger.logMessage(error.describe());
    }
}
