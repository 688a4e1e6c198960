/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.StateUpdateRunnable):
 * run on a DecoderThread's handler, moves it to a new state; leaving PLAYING frees its AudioTrack,
 * and going back to INIT also ends its handler thread. */
package unnamed;

public class StateUpdateRunnable implements Runnable {
    public final DecoderThread owner;
    public final DecoderThread.PlayerState state;

    public StateUpdateRunnable(DecoderThread owner, DecoderThread.PlayerState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        if (owner.state == state) {
            return;
        }
        owner.state = state;
        if (state != DecoderThread.PlayerState.PLAYING) {
            DecoderThread.releaseTrack(owner);
        }
        if (state == DecoderThread.PlayerState.INIT && owner.handlerThread != null) {
            owner.handlerThread.quit();
            owner.handlerThread = null;
        }
    }
}
