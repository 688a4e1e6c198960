/*
 * Handles a request to start playback depending on the current phase. STALL_PAUSE moves to STALL
 * without starting playback. PAUSE moves to VIDEO_PREPARING and starts the owner's playback. Any
 * other phase is left unchanged.
 */
package unnamed;

public class StateChangeHandler implements CacheFetcher {
    public final VideoPlayer owner;

    @Override
    public void accept(Object obj) {
        AdResponse state = (AdResponse) obj;
        AdResponse.PlaybackPhase phase = state.phase;
        if (phase == AdResponse.PlaybackPhase.STALL_PAUSE) {
            state.phase = AdResponse.PlaybackPhase.STALL;
        } else if (phase == AdResponse.PlaybackPhase.PAUSE) {
            state.phase = AdResponse.PlaybackPhase.VIDEO_PREPARING;
            this.owner.videoController.timer.start();
        } else {
            String unused = this.owner.tag;
            String.format("start unexpected state: %s", phase);
            return;
        }
    }

    public StateChangeHandler(VideoPlayer videoPlayer) {
        this.owner = videoPlayer;
    }
}
