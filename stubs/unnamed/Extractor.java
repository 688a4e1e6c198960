/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.Extractor):
 * the reader of a partially cached movie that VideoPlayer feeds from, and the events it reports to
 * its player on the player's worker looper. */
package unnamed;

import android.media.MediaFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Extractor {
    interface Listener {
        /** The track formats are known (audioFormat is null for a movie without sound). */
        void onFormatChanged(int durationMs, @NonNull MediaFormat videoFormat, @Nullable MediaFormat audioFormat);

        /** Video samples have become available. */
        void onSeekComplete();

        /** Audio samples have become available. */
        void onBuffering();
    }
}
