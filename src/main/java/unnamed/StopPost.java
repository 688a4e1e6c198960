/*
 * Clears the cache's scheduled token and then has the cache recompute its queue.
 */
package unnamed;

public class StopPost implements Runnable {
    public final MovieResourceCache owner;

    @Override
    public void run() {
        MovieResourceCache owner = this.owner;
        // Cleared first, so updateQueue runs with no token recorded.
        owner.scheduledToken = null;
        owner.updateQueue();
    }

    public StopPost(MovieResourceCache owner) {
        this.owner = owner;
    }
}
