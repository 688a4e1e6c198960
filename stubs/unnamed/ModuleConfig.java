/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ModuleConfig):
 * the measurement settings of one beacon module of an ad, the ad format it measures and how its
 * play positions count (PositionMode); a PlaybackRequest reports its completion with it, and a
 * ModuleRef may hold one. */
package unnamed;

import androidx.annotation.NonNull;

public class ModuleConfig {
    @NonNull
    public final AdFormat format;
    @NonNull
    public final PositionMode positionMode;

    public ModuleConfig(@NonNull AdFormat format, @NonNull PositionMode positionMode) {
        this.format = format;
        this.positionMode = positionMode;
    }
}
