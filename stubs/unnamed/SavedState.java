/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.SavedState):
 * the dispatcher state that ConfigStore saves and SdkController restores. */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SavedState {
    public final Map<VersionTriple, Long> timestamps;
    public final Map<String, List<PlacementConfig>> records;
    public final AnalyticsTracker remoteConfig;

    public SavedState(Map<VersionTriple, Long> timestamps, Map<String, List<PlacementConfig>> records, AnalyticsTracker remoteConfig) {
        this.timestamps = timestamps;
        this.records = records;
        this.remoteConfig = remoteConfig;
    }

    public SavedState() {
        this(new HashMap<>(), new HashMap<>(), null);
    }
}
