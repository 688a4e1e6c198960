/*
 * Stand-in for the Lorlevik SDK's advertising-id holder, which no registry serves: the id and the
 * limit-ad-tracking flag read from Google Play services.
 */
package unnamed;

import androidx.annotation.Nullable;

public class AdIdInfo {
    @Nullable
    public final String advertisingId;
    @Nullable
    public final Boolean limitAdTracking;

    public AdIdInfo(@Nullable String advertisingId, @Nullable Boolean limitAdTracking) {
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
    }
}
