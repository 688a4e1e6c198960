/*
 * A Runnable that makes the slot's host timer report, and does nothing when that timer is null.
 */
package unnamed;

public final class ReportRunnable implements Runnable {
    public final AdSlot slot;

    public ReportRunnable(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void run() {
        PlaybackTimer timer = this.slot.host.timer;
        if(timer != null) {
            timer.report();
        }
    }
}
