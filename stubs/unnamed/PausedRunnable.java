/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.PausedRunnable): posted by AdSlot to tell the spot's listener that its ad was paused.
 */
package unnamed;

public final class PausedRunnable implements Runnable {
    public final AdSlot slot;

    public PausedRunnable(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void run() {
        AdListener listener = slot.owner.callback;
        if (listener != null) {
            listener.onPaused();
        }
    }
}
