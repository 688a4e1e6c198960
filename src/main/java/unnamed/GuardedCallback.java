/*
 * Runnable that resets and pauses a MovieResourceCache only while the token captured at creation
 * is still the cache's active token; with any other active token it does nothing.
 */
package unnamed;

public class GuardedCallback implements Runnable {
    public final MovieResourceCache owner;
    public final Object expected;

    @Override
    public void run() {
        if (expected.equals(owner.scheduledToken)) {
            MovieResourceCache.resetAndPause(owner);
        }
    }

    public GuardedCallback(MovieResourceCache movieResourceCache, Object obj) {
        owner = movieResourceCache;
        expected = obj;
    }
}
