/*
 * Stand-in for an AdColony SDK internal that no registry serves: the task that PollingRunnable
 * hands over every 200 ms while its container is open. It holds messages still waiting for it;
 * remove takes one out (PendingRemoval posts that). Nothing in the app creates one.
 */
package unnamed;

public interface PollingTask extends Runnable {
    boolean remove(AdMessage message);
}
