/*
 * Reads the owner's current playback position, clamps negative values to zero, stores it on the
 * owner's progress controller and reports it to the listener if one is set.
 */
package unnamed;

public class MediaPositionUpdater implements Runnable {
  public final VideoPlayerView owner;

  public MediaPositionUpdater(VideoPlayerView owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PlaybackController playbackController = VideoPlayerView.getProgressTimer(owner);
    int position = owner.mediaPlayer != null ? owner.mediaPlayer.getCurrentPosition() : 0;
    if (position < 0) {
      playbackController.position = 0;
    } else {
      playbackController.position = position;
    }
    if (VideoPlayerView.getListener(owner) != null) {
      // The listener gets the value read back from the controller, so it sees the clamped
      // position, or 0 when no media player exists.
      VideoPlayerView.getListener(owner).onProgress(VideoPlayerView.getProgressTimer(owner).getPosition());
    }
  }
}
