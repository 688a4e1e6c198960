/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.CompleteHandler):
 * posted to the main thread by VideoPlayer when playback completes; tells the player's
 * listener. */
package unnamed;

public class CompleteHandler implements Runnable {
    public final VideoPlayer player;

    public CompleteHandler(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.listener.onPlaybackComplete(player);
    }
}
