/*
 * Runnable that updates the slot owner's playback timer, read when it runs, and does nothing while
 * that timer is null.
 */
package unnamed;

public final class PendingCallbackRunner implements Runnable {

    public final AdSlot slot;
    public PendingCallbackRunner(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void run() {
        PlaybackTimer timer = this.slot.owner.playbackTimer;
        if (timer != null) {
            timer.update();
        }
    }
}
