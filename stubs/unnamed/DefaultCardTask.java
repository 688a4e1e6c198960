/*
 * A part of the VeltaNex SDK that the first commit names but doesn't hold, written from its
 * callers: RepeatingAdCheck's once-a-second check of an in-feed ad on the main thread; the video
 * pauses while less than half of the view is on screen and goes on when it is back.
 */
package unnamed;

public class DefaultCardTask implements Runnable {
    public final RepeatingAdCheck check;

    public DefaultCardTask(RepeatingAdCheck check) {
        this.check = check;
    }

    @Override
    public void run() {
        NativeAdView view = check.adView;
        if (!view.isViewable()) {
            view.pause(false);
        } else {
            view.resumePlayback(false);
        }
    }
}
