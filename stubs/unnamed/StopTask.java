/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.StopTask):
 * run on VideoPlayer's worker thread for stop(): releases the playback back to INIT. */
package unnamed;

public class StopTask implements CacheFetcher {
    public final VideoPlayer player;

    public StopTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void accept(Object state) {
        AdResponse response = (AdResponse) state;
        player.onRelease(response);
    }
}
