/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.ClosedRunnable): posted by AdSlot to tell the spot's listener that its ad was closed.
 */
package unnamed;

public final class ClosedRunnable implements Runnable {
    public final AdSlot slot;

    public ClosedRunnable(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void run() {
        AdListener listener = slot.owner.callback;
        if (listener != null) {
            listener.onClosed();
        }
    }
}
