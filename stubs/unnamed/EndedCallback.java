/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.EndedCallback):
 * run on VideoPlayer's worker thread when the video has shown its last frame: a playing
 * player completes. */
package unnamed;

public class EndedCallback implements CacheFetcher {
    public final VideoPlayer player;

    public EndedCallback(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void accept(Object state) {
        AdResponse response = (AdResponse) state;
        if (response.phase == AdResponse.PlaybackPhase.PLAYING) {
            player.onComplete(response);
        }
    }
}
