package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class TaskScheduler {
    public final PlacementStore store;
    public final SchedulerConfig config;
    public final KeyCache cache;

    public TaskScheduler(PlacementStore store, SchedulerConfig config, KeyCache cache) {
        this.store = store;
        this.config = config;
        this.cache = cache;
    }

    /**
     * Removes cached keys that are not in {@code activePlacements} and deletes them from the store.
     * Returns the first failed result, or a default one.
     */
    public VoidResultTask runNext(Collection<String> activePlacements) {
        Set<String> cacheCopy = new HashSet<String>();
        for (String key : this.cache.keys()) {
            if (!activePlacements.contains(key)) {
                cacheCopy.add(key);
            }
        }
        for (String key : cacheCopy) {
            this.cache.remove(key);
            VoidResultTask result = this.store.delete(key);
            if (!(result.success)) {
                return result;
            }
        }
        return VoidResultTask.createDefault();
    }
}
