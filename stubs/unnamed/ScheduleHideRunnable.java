/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ScheduleHideRunnable):
 * AdViewHolder's main-thread step that hides the loading overlay. */
package unnamed;

import android.view.View;

public class ScheduleHideRunnable implements Runnable {
    public final AdViewHolder holder;

    public ScheduleHideRunnable(AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.overlayView.setVisibility(View.GONE);
    }
}
