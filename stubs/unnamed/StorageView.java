/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.StorageView):
 * a view on the media source factory that SdkController hands to the dispatcher and the scheduler. */
package unnamed;

public class StorageView {
    public final MediaSourceFactory source;

    public StorageView(MediaSourceFactory source) {
        this.source = source;
    }

    // New ads from the dispatcher (AdLoadManager): their files get entries in the cache-file index,
    // so later lookups find them; nothing is downloaded here.
    public void onAdAdded(AdResponse2 ad) {
        source.getFilesFor(ad);
    }

    public void add(AdResponse2 ad) {
        source.getFilesFor(ad);
    }

    // The cache-file index: every file entry the factory holds, locked or not (AdRequestController
    // keeps these and removes the other cached files).
    public java.util.Collection<CacheSource> keys() {
        java.util.List<CacheSource> entries = new java.util.ArrayList<CacheSource>();
        synchronized (source.lock) {
            entries.addAll(source.lockedFiles.values());
            entries.addAll(source.unlockedFiles.values());
        }
        return entries;
    }
}
