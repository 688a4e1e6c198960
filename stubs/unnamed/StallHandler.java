/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.StallHandler):
 * posted to the main thread by VideoPlayer when playback stalls; tells the player's listener. */
package unnamed;

public class StallHandler implements Runnable {
    public final VideoPlayer player;

    public StallHandler(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.listener.onPlayerStalled(player);
    }
}
