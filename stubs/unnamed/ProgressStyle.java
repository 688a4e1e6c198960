/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ProgressStyle):
 * the colours of a countdown creative: the ring's track, progress and fill (CircularProgressView)
 * and the remaining-seconds label (ProgressView), as hex colour strings. */
package unnamed;

import androidx.annotation.NonNull;

public class ProgressStyle {
    @NonNull
    public final String trackColor;
    @NonNull
    public final String progressColor;
    @NonNull
    public final String fillColor;
    @NonNull
    public final String color;

    public ProgressStyle(@NonNull String trackColor, @NonNull String progressColor, @NonNull String fillColor, @NonNull String color) {
        this.trackColor = trackColor;
        this.progressColor = progressColor;
        this.fillColor = fillColor;
        this.color = color;
    }
}
