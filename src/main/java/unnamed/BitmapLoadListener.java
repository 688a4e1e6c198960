/*
 * Hands each loaded bitmap to the target view's handler inside a BitmapPost, so it is applied on
 * that handler's thread; load errors are ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class BitmapLoadListener implements DataSourceProvider.ImageLoaderCallback {

    public final BoundImageView target;

    @Override
    public void onBitmap(@NonNull final Bitmap bitmap) {
        target.handler.post(new BitmapPost(this, bitmap));
    }

    @Override
    public void onError(@NonNull DetailedError error) {
    }

    public BitmapLoadListener(BoundImageView target) {
        this.target = target;
    }
}
