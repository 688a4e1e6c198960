/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ShowViewsRunnable):
 * AdViewHolder's main-thread step that keeps the current frame on screen as a still image
 * (when the texture has one to give). */
package unnamed;

import android.view.View;

public class ShowViewsRunnable implements Runnable {
    public final AdViewHolder holder;

    public ShowViewsRunnable(AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Result<android.graphics.Bitmap> screenshot = holder.config.takeScreenshot();
        if (screenshot.succeeded) {
            holder.imageView.setImageBitmap(screenshot.value);
            holder.imageView.setVisibility(View.VISIBLE);
        }
    }
}
