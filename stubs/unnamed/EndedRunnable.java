/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.EndedRunnable): posted by AdSlot to tell the spot's listener that its ad has ended.
 */
package unnamed;

public final class EndedRunnable implements Runnable {
    public final AdSlot slot;

    public EndedRunnable(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void run() {
        AdListener listener = slot.owner.callback;
        if (listener != null) {
            listener.onEnded();
        }
    }
}
