/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.AdSelectionRequest): what AdSelector chooses a cached ad for. Impl holds the ad request
 * (placement id and format), the media config and the item resolver at the time of the request,
 * and the eligibility checker (AdLoadManager.createRequest builds it).
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdSelectionRequest {

    class Impl implements AdSelectionRequest {
        @NonNull
        public final AdRequest spotInfo;
        @Nullable
        public final AnalyticsTracker tracker;
        @NonNull
        public final SpotItemResolver itemResolver;
        @NonNull
        public final EligibilityRule loader;

        public Impl(@NonNull AdRequest spotInfo, @Nullable AnalyticsTracker tracker, @NonNull SpotItemResolver itemResolver, @NonNull EligibilityRule loader) {
            this.spotInfo = spotInfo;
            this.tracker = tracker;
            this.itemResolver = itemResolver;
            this.loader = loader;
        }
    }
}
