/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.RemoveChildrenRunnable):
 * AdViewHolder's main-thread step that takes the still image (last frame) off the view stack. */
package unnamed;

import android.view.View;

public class RemoveChildrenRunnable implements Runnable {
    public final AdViewHolder holder;

    public RemoveChildrenRunnable(AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.imageView.setVisibility(View.GONE);
        holder.imageView.setImageDrawable(null);
    }
}
