/*
 * Runnable that removes the stored request from the owner's task when it runs, so the removal can
 * be posted and carried out later.
 */
package unnamed;

public class PendingRemoval implements Runnable {
	public final PollingRunnable owner;
	public final AdMessage request;

	public PendingRemoval(PollingRunnable owner, AdMessage request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public void run() {
		this.owner.task.remove(this.request);
	}
}
