/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.SeekRunnable):
 * run on VideoPlayer's worker thread on each audio clock tick: moves the position and
 * stalls a playing player whose samples run short. */
package unnamed;

public class SeekRunnable implements CacheFetcher {
    public final VideoPlayer player;
    public final long timeUs;

    public SeekRunnable(VideoPlayer player, long timeUs) {
        this.player = player;
        this.timeUs = timeUs;
    }

    @Override
    public void accept(Object state) {
        AdResponse response = (AdResponse) state;
        response.position = timeUs;
        if (response.phase == AdResponse.PlaybackPhase.PLAYING
                && !player.fillBuffers(timeUs + player.durationUs)) {
            player.onStall(response);
        }
    }
}
