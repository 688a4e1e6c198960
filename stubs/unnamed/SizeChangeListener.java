/*
 * A part of the VeltaNex SDK that the first commit names but doesn't hold, written from its
 * callers: VideoPlayerView's playback tick. It fits the view to the video, reads the player's
 * position and, at each second of playback, lets NativeAdView show the buttons whose second has
 * come (skip button, caption badge, privacy button).
 */
package unnamed;

public class SizeChangeListener implements PlaybackController.TickListener {
    public final VideoPlayerView view;

    public SizeChangeListener(VideoPlayerView view) {
        this.view = view;
    }

    @Override
    public void onTick(int elapsedSeconds, int playedSeconds) {
        view.resizeToVideo();
        view.progressUpdater.run();
        if (VideoPlayerView.getListener(view) instanceof CompletionListener) {
            NativeAdView owner = ((CompletionListener) VideoPlayerView.getListener(view)).owner;
            owner.showImageAt(playedSeconds);
            owner.showClickableText(playedSeconds);
            owner.showPrivacyButton(playedSeconds);
        }
    }
}
