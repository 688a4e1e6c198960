package unnamed;

/**
 * Passes the payload to the owner's parent timer when run.
 */
public final class PostRunnable implements Runnable {
    public final AdSlot owner;
    public final BannerAdLoader payload;

    public PostRunnable(AdSlot owner, BannerAdLoader payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The timer is read at run time, not at construction, and a null timer means the payload
        // is dropped.
        PlaybackTimer timer = this.owner.parent.timer;
        if(timer != null) {
            timer.handle(this.payload);
        }

    }
}
