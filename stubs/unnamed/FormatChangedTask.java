/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.FormatChangedTask):
 * run on the player's worker thread once the movie's track formats are known; an optional audio
 * format sets up the audio decoder. */
package unnamed;

import android.media.MediaFormat;

public class FormatChangedTask implements CacheFetcher {
    public final VideoPlayer owner;
    public final int trackIndex;
    public final MediaFormat videoFormat;
    public final MediaFormat audioFormat;

    public FormatChangedTask(VideoPlayer owner, int trackIndex, MediaFormat videoFormat, MediaFormat audioFormat) {
        this.owner = owner;
        this.trackIndex = trackIndex;
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
    }

    @Override
    public void accept(Object state) {
        if (audioFormat != null) {
            owner.audioController.initDecoder((AdResponse) state, audioFormat);
        }
    }
}
