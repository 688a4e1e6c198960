/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ResourceRefreshTask): posted to the movie download thread when the network returns;
 * retries that cache's downloads at once. */
package unnamed;

public class ResourceRefreshTask implements Runnable {
    public final MovieResourceCache cache;

    public ResourceRefreshTask(MovieResourceCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        MovieResourceCache.resetAndPause(cache);
    }
}
