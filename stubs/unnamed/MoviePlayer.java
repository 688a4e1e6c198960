/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.MoviePlayer):
 * the movie player that MoviePlayerView drives (ProgressiveMoviePlayer plays a fully cached file,
 * VideoPlayer a partially cached one), and the callback through which a player reports back. */
package unnamed;

import androidx.annotation.NonNull;

public interface MoviePlayer {
    void prepare();

    void start();

    void pause();

    void stop();

    /** Rewinds to the beginning and reports onPlayerPrepared once the player can start again. */
    void restart();

    void setVolumeOn(boolean volumeOn);

    /** Playback position in milliseconds. */
    int getPosition();

    interface MoviePlayerCallback {
        void onPlayerPrepared(@NonNull MoviePlayer player);

        void onFrameUpdate(@NonNull MoviePlayer player);

        void onPlaybackComplete(@NonNull MoviePlayer player);

        void onPlayerStalled(@NonNull MoviePlayer player);

        void onPlayerRecovered(@NonNull MoviePlayer player);

        void onPlayerError(@NonNull MoviePlayer player, @NonNull DetailedError error);

        void onReleased();
    }
}
