/*
 * Runnable that resumes ads on the owner's player timer, doing nothing when the timer is null.
 */
package unnamed;

public final class TrackerRunnable implements Runnable {

    public final AdSlot owner;

    public TrackerRunnable(AdSlot owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PlaybackTimer animation = owner.player.timer;

        if (animation != null) {
            animation.resumeAds();
        }
    }
}
