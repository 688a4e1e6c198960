/*
 * Defers adding one child view to the holder's container until run, so the addition can be handed
 * around as a Runnable.
 */
package unnamed;

import android.view.View;

public class AddViewTask implements Runnable {
    public final AdViewHolder parent;
    public final View child;

    public AddViewTask(AdViewHolder parent, View child) {
        this.parent = parent;
        this.child = child;
    }

    @Override
    public void run() {
        this.parent.container.addView(this.child);
    }
}
