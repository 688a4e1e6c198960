/*
 * Holds the display settings for an ad: an optional size preference plus play and cache policies.
 * A null policy passed to the constructor falls back to the ALWAYS default, so both policy fields
 * are never null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DisplayOptions {
    public static final DisplayPolicy DEFAULT_PLAY_POLICY = DisplayPolicy.ALWAYS;
    public static final AutoPlayMode DEFAULT_CACHE_POLICY = AutoPlayMode.ALWAYS;

    @Nullable public final SizeSpec preference;

    @NonNull public final DisplayPolicy playPolicy;

    @NonNull public final AutoPlayMode cachePolicy;

    public DisplayOptions(
            @Nullable SizeSpec preference,
            @Nullable DisplayPolicy playPolicy,
            @Nullable AutoPlayMode cachePolicy) {
        this.preference = preference;

        this.playPolicy = (playPolicy == null) ? DEFAULT_PLAY_POLICY : playPolicy;
        this.cachePolicy = (cachePolicy == null) ? DEFAULT_CACHE_POLICY : cachePolicy;
    }
}
