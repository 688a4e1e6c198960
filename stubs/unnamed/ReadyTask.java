/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ReadyTask):
 * posted to the main thread by VideoPlayer when stalled playback can go on; tells the
 * player's listener. */
package unnamed;

public class ReadyTask implements Runnable {
    public final VideoPlayer player;

    public ReadyTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.listener.onPlayerRecovered(player);
    }
}
