/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ParsedResponse): an ad server answer as JsonAdResponseParser reads it. For
 * AdRequestController's ad list: cache actions, placements by slot id, the ads, and the media
 * config (any part may be null when the answer leaves it out). The same answer is the ad check
 * that NetworkFetchTask hands on (AdFetchResult: show the first ad, a cached one, or none). */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class ParsedResponse extends AdFetchResult {
    @Nullable
    public final List<ActionRecord> actions;
    @Nullable
    public final Map<String, List<PlacementConfig>> placements;
    @Nullable
    public final List<AdResponse2> ads;
    @Nullable
    public final AnalyticsTracker tracker;

    public ParsedResponse(ShowResult type, @Nullable VersionTriple version, @Nullable AdResponse2 response,
                          @Nullable List<ActionRecord> actions,
                          @Nullable Map<String, List<PlacementConfig>> placements,
                          @Nullable List<AdResponse2> ads,
                          @Nullable AnalyticsTracker tracker) {
        super(type, version, response);
        this.actions = actions;
        this.placements = placements;
        this.ads = ads;
        this.tracker = tracker;
    }
}
