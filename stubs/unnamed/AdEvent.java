/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AdEvent):
 * one event of an ad response; AdResponse2.getTrackingKeys collects its key. */
package unnamed;

import androidx.annotation.Nullable;

public class AdEvent {
    @Nullable
    public final TrackingKey key;

    public AdEvent(@Nullable TrackingKey key) {
        this.key = key;
    }
}
