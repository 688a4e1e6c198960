/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.StartTask):
 * run on VideoPlayer's worker thread for start(): a paused player starts its video clock
 * and audio track, a stalled pause goes back to stall. */
package unnamed;

public class StartTask implements CacheFetcher {
    public final VideoPlayer player;

    public StartTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void accept(Object state) {
        AdResponse response = (AdResponse) state;
        if (response.phase == AdResponse.PlaybackPhase.STALL_PAUSE) {
            response.phase = AdResponse.PlaybackPhase.STALL;
        } else if (response.phase == AdResponse.PlaybackPhase.PAUSE) {
            response.phase = AdResponse.PlaybackPhase.AUDIO_PREPARING;
            player.videoController.timer.start();
            player.audioController.start(response);
        } else {
            String.format("start unexpected state: %s", response.phase);
        }
    }
}
