/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ParsedResponse): an ad response as AdRequestController reads it: cache actions,
 * placements by slot id, the ads, and the media config. Any part may be null when the response
 * leaves it out. */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class ParsedResponse {
    @Nullable
    public final List<ActionRecord> actions;
    @Nullable
    public final Map<String, List<PlacementConfig>> placements;
    @Nullable
    public final List<AdResponse2> ads;
    @Nullable
    public final AnalyticsTracker tracker;

    public ParsedResponse(@Nullable List<ActionRecord> actions,
                          @Nullable Map<String, List<PlacementConfig>> placements,
                          @Nullable List<AdResponse2> ads,
                          @Nullable AnalyticsTracker tracker) {
        this.actions = actions;
        this.placements = placements;
        this.ads = ads;
        this.tracker = tracker;
    }
}
