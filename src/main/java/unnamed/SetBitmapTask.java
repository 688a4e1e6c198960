/*
 * A Runnable that, when run on whichever thread executes it, puts the given bitmap into the
 * listener's target view.
 */
package unnamed;

import android.graphics.Bitmap;

public class SetBitmapTask implements Runnable {
    public final BitmapLoadListener view;
    public final Bitmap bitmap;

    public SetBitmapTask(BitmapLoadListener view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.view.target.setImageBitmap(this.bitmap);
    }
}
