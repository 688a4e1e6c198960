/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.BitmapPost): sets a loaded bitmap on the listener's image view.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class BitmapPost implements Runnable {
    @NonNull
    public final BitmapLoadListener listener;
    @NonNull
    public final Bitmap bitmap;

    public BitmapPost(@NonNull BitmapLoadListener listener, @NonNull Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        listener.target.setImageBitmap(bitmap);
    }
}
