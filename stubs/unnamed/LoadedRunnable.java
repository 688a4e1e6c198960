/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.LoadedRunnable): posted by AdSlot to tell the spot's listener that its ad has loaded.
 */
package unnamed;

public final class LoadedRunnable implements Runnable {
    public final AdSlot slot;

    public LoadedRunnable(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void run() {
        AdListener listener = slot.owner.callback;
        if (listener != null) {
            listener.onLoaded();
        }
    }
}
