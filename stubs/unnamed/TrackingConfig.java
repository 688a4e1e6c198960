/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.TrackingConfig): the tracking part of the remote config. */
package unnamed;

import androidx.annotation.Nullable;

public class TrackingConfig {
    @Nullable
    public TrackingSetting setting = null;
}
