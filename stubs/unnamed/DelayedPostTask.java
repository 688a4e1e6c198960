/*
 * Stand-in for an AdColony SDK task that no registry serves, which DelayedPoster posts. What the SDK does in it
 * is not known from its callers, so it does nothing.
 */
package unnamed;

public class DelayedPostTask implements Runnable {
    public DelayedPostTask(DelayedPoster owner) {
    }

    @Override
    public void run() {
    }
}
