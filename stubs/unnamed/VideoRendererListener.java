/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.VideoRendererListener):
 * links a VideoFrameRenderer to its player and that player's playback state. */
package unnamed;

public class VideoRendererListener implements VideoFrameRenderer.RendererCallback {
    public final VideoPlayer player;
    public final AdResponse track;

    public VideoRendererListener(VideoPlayer player, AdResponse track) {
        this.player = player;
        this.track = track;
    }

    public void onFirstFrameRendered() {
        player.onReady();
    }
}
