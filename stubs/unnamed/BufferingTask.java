/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.BufferingTask):
 * run on VideoPlayer's worker thread when audio samples have become available: a
 * stalled player may go on. */
package unnamed;

public class BufferingTask implements CacheFetcher {
    public final VideoPlayer player;

    public BufferingTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void accept(Object state) {
        AdResponse response = (AdResponse) state;
        player.onVideoReady(response);
    }
}
