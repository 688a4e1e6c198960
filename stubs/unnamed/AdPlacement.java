/*
 * Stand-in for an AdColony SDK internal that no registry serves: the placement that the ad options
 * (AdResultData) carry: its id and its values by tag, which update sets (PendingAction posts that
 * when its key is this id).
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AdPlacement implements TaskConfig {
    public String id;
    public final Map<String, Float> values = new HashMap<>();

    @Override
    public void update(String tag, float value) {
        values.put(tag, value);
    }
}
