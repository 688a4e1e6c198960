/*
 * When run, tells the player's listener that this player is prepared, so the notice can be posted
 * and delivered later.
 */
package unnamed;

public class RunnableCallback implements Runnable {

    public final VideoPlayer target;

    public RunnableCallback(final VideoPlayer target) {
        this.target = target;
    }


    @Override
    public void run() {
        final VideoPlayer res = target;
        res.listener.onPlayerPrepared(res);
    }
}
