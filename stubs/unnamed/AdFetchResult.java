/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.AdFetchResult): the ad-check answer NetworkFetchTask hands to ShowResultHandler.onResult:
 * whether to show a new ad, a cached one or none, the version of the cached ad to show, and the new
 * ad. */
package unnamed;

import androidx.annotation.Nullable;

public class AdFetchResult {
    public final ShowResult type;
    @Nullable
    public final VersionTriple version;
    @Nullable
    public final AdResponse2 response;

    public AdFetchResult(ShowResult type, @Nullable VersionTriple version, @Nullable AdResponse2 response) {
        this.type = type;
        this.version = version;
        this.response = response;
    }
}
