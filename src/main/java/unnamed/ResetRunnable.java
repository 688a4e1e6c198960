/*
 * Runnable that clears the MediaSession's pending token and then pauses its downloads.
 */
package unnamed;

public class ResetRunnable implements Runnable {
    public final MediaSession target;

    @Override
    public void run() {
        target.pendingToken = null;
        target.pauseDownloads();
    }

    public ResetRunnable(MediaSession mediaSession) {
        target = mediaSession;
    }
}
