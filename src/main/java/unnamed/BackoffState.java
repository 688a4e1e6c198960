/*
 * Keeps download entries in a current set and a pending queue, and derives an exponential delay
 * from their generation counters.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class BackoffState {
    public Set<DownloadEntry> current;
    public ArrayDeque<DownloadEntry> pending;

    public final long baseValue;

    /**
     * Shifts baseValue left by the smallest generation, capped at 10. For base 500 and generation
     * 3 this gives 4000; an empty set gives 500 << 10 = 512000.
     */
    public long computeDelay() {
        int generation = 10;
        if (!current.isEmpty()) {
            for (DownloadEntry entry : current) {
                generation = Math.min(generation, entry.generation);
            }
        }
        return baseValue << generation;
    }

    /**
     * Each current entry moves up one generation, gets its deferred configs appended to its queue,
     * and joins pending; current is then emptied.
     */
    public void advanceGeneration() {
        for (DownloadEntry entry : current) {
            entry.generation++;
            for (DownloadConfig config : entry.selected) {
                entry.pendingConfigs.addLast(config);
            }
            entry.selected = new ArrayList<>();

            pending.addLast(entry);
        }

        current = new HashSet<>();
    }

    public BackoffState(long baseValue) {
        this.baseValue = baseValue;
        pending = new ArrayDeque<>();
        current = new HashSet<>();
    }
}
