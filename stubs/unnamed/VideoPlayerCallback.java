/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.VideoPlayerCallback):
 * receives the errors of a VideoPlayer. */
package unnamed;

public interface VideoPlayerCallback {
    void onPlayerError(VideoPlayer player, DetailedError error);
}
