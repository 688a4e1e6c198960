/*
 * Clears the session's pendingToken and pauses downloads only while the token still equals the one
 * captured at creation, so a stale task does nothing.
 */
package unnamed;

public class GuardedClearTask implements Runnable {
    public final MediaSession owner;
    public final Object exected;

    public void run() {
        if(!this.exected.equals(this.owner.pendingToken))
            return;
        this.owner.pendingToken = null;
        this.owner.pauseDownloads();
    }

    public GuardedClearTask(MediaSession owner, Object expected) {
        this.owner = owner;
        this.exected = expected;
    }
}
