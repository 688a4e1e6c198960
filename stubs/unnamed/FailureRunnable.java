/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.FailureRunnable): posted by AdSlot to tell the spot's listener that its ad failed.
 */
package unnamed;

public final class FailureRunnable implements Runnable {
    public final AdSlot slot;
    public final AdErrorCode2 code;

    public FailureRunnable(AdSlot slot, AdErrorCode2 code) {
        this.slot = slot;
        this.code = code;
    }

    @Override
    public final void run() {
        AdListener listener = slot.owner.callback;
        if (listener != null) {
            listener.onFailed(code);
        }
    }
}
