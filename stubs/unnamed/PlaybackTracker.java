/*
 * Stand-in for the Lorlevik SDK's playback record, which no registry serves: counts the plays
 * started per ad network for this process.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PlaybackTracker {
    private static final Map<String, Integer> plays = new HashMap<>();

    public void recordPlay(String networkName) {
        synchronized (plays) {
            Integer count = plays.get(networkName);
            plays.put(networkName, count == null ? 1 : count + 1);
        }
    }
}
