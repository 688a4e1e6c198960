/*
 * Groups an always-set tracker config with optional item lists and a map of placement config lists
 * keyed by string.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class ConfigHolder {
    @Nullable
    public List<ActionRecord> extraItems;
    @Nullable
    public List<AdResponse2> items;
    @Nullable
    public Map<String, List<PlacementConfig>> itemsByKey;
    @NonNull
    public AnalyticsTracker config;
}
