/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.PauseTask):
 * posted to the main thread by VideoPlayer when playback pauses; tells the player's listener. */
package unnamed;

public class PauseTask implements Runnable {
    public final VideoPlayer player;

    public PauseTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.listener.onFrameUpdate(player);
    }
}
