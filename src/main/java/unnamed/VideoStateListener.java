/*
 * Advances a player's preparation phases as events arrive, handing each event from video to audio
 * and then back to the main thread.
 */
package unnamed;

public class VideoStateListener implements CacheFetcher {
    /**
     * 被包装的播放器
     */
    public final VideoPlayer player;

    @Override
    public void accept(Object state) {
        // The event must be an AdResponse, or the cast throws ClassCastException.
        AdResponse event = (AdResponse) state;
        if (event.phase == AdResponse.PlaybackPhase.FIRST_FRAME_RENDERING) {
            // The video controller is told first, then the phase moves to PAUSE, and
            // RunnableCallback for the player is posted to run on the main handler's thread.
            player.videoController.onFrameRendered(event);
            event.phase = AdResponse.PlaybackPhase.PAUSE;

            player.mainHandler.post(new RunnableCallback(player));

        } else if (event.phase == AdResponse.PlaybackPhase.VIDEO_PREPARING) {
            // The phase is set before start, so the audio controller receives the event already
            // marked AUDIO_PREPARING.
            event.phase = AdResponse.PlaybackPhase.AUDIO_PREPARING;

            player.audioController.start(event);
        } else {
            String tag = player.tag;
            String.format("onVideoPlayerReady unexpected state: %s", event.phase);
        }

    }

    public VideoStateListener(VideoPlayer player) {
        this.player = player;
    }
}
