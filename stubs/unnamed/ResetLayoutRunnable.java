/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ResetLayoutRunnable):
 * AdViewHolder's main-thread step that shows the movie's texture view again and lays the
 * stack out anew. */
package unnamed;

import android.view.View;

public class ResetLayoutRunnable implements Runnable {
    public final AdViewHolder holder;

    public ResetLayoutRunnable(AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.config.textureView.setVisibility(View.VISIBLE);
        holder.container.requestLayout();
    }
}
