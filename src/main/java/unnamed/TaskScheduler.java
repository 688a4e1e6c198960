package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class TaskScheduler {
    public final CacheHolder store;
    public final StorageView config;
    public final MediaSourceFactory cache;

    public TaskScheduler(CacheHolder store, StorageView config, MediaSourceFactory cache) {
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
        for (String key : this.cache.listUnlockedNames()) {
            if (!activePlacements.contains(key)) {
                cacheCopy.add(key);
            }
        }
        for (String key : cacheCopy) {
            this.cache.removeUnlocked(key);
            VoidResultTask result = this.store.remove(key);
            if (!(result.succeeded)) {
                return result;
            }
        }
        return VoidResultTask.createDefault();
    }
}
