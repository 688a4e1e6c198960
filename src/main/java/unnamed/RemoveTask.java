/*
 * Runnable that removes one DownloadWorkerGroup from the cache's activeItems and only then calls
 * updateQueue, so the update sees the removal.
 */
package unnamed;

public class RemoveTask implements Runnable {
	public final DownloadWorkerGroup item;
	public final MovieResourceCache owner;

	public RemoveTask(MovieResourceCache owner, DownloadWorkerGroup item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void run() {
		owner.activeItems.remove(this.item);
		owner.updateQueue();
	}
}
