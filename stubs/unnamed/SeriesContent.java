/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.SeriesContent):
 * the content of a countdown element of a custom layout (MediaItem.series), which ItemLayoutView hands
 * to ProgressView as its ProgressStyle. */
package unnamed;

import androidx.annotation.NonNull;

public class SeriesContent extends ProgressStyle {
    public SeriesContent(@NonNull String trackColor, @NonNull String progressColor, @NonNull String fillColor, @NonNull String color) {
        super(trackColor, progressColor, fillColor, color);
    }
}
