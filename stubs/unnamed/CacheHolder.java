/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.CacheHolder): holds the Five cache directory (FiveCacheHolder) that the cache-file
 * index and the cache sources work on.
 */
package unnamed;

import androidx.annotation.NonNull;

public class CacheHolder {
    @NonNull
    public final FiveCacheHolder fiveCache;

    public CacheHolder(@NonNull FiveCacheHolder fiveCache) {
        this.fiveCache = fiveCache;
    }

    // Deletes one entry of the Five cache (SdkController.initialize); an entry already gone counts
    // as removed.
    public VoidResultTask remove(@NonNull String key) {
        java.io.File file = fiveCache.storage.getFile(key);
        if (file.exists() && !file.delete()) {
            return VoidResultTask.createFromHandler(ErrorCode.STORAGE_ERROR);
        }
        return VoidResultTask.createDefault();
    }
}
