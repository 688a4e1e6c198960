/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.PartialCacheSettings): an ad's settings for playing a partially cached movie; VideoPlayer
 * reads ahead durationMillis of samples. */
package unnamed;

public class PartialCacheSettings {
    public final long durationMillis;

    public PartialCacheSettings(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    /**
     * Bytes of the movie to cache ahead of playback; a partially cached movie is downloaded only
     * up to this offset (MovieResourceCache, MovieDownloadRequest).
     */
    public int threshold;
}
