/*
 * Runnable that passes its Loader to Loader.retryEvent when run.
 */
package unnamed;

public class ReloadTask implements Runnable {
	public final Loader owner;

	public ReloadTask(Loader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Loader.retryEvent(owner);
	}
}
