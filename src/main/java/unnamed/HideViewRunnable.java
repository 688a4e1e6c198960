/*
 * Runnable that sets the holder's overlay view to GONE, which hides it and frees its layout space.
 */
package unnamed;

import android.view.View;

public class HideViewRunnable implements Runnable {
    public final AdViewHolder holder;

    @Override
    public void run() {
        holder.overlayView.setVisibility(View.GONE);
    }

    public HideViewRunnable(AdViewHolder adViewHolder) {
        holder = adViewHolder;
    }
}
