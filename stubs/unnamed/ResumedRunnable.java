/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.ResumedRunnable): posted by AdSlot to tell the spot's listener that its ad was resumed.
 */
package unnamed;

public final class ResumedRunnable implements Runnable {
    public final AdSlot slot;

    public ResumedRunnable(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void run() {
        AdListener listener = slot.owner.callback;
        if (listener != null) {
            listener.onResumed();
        }
    }
}
