/*
 * Acts only when the poster is idle and has both a config and a listener, which it casts to
 * ListenerAdapter.
 */
package unnamed;

public class PendingCallbackRunnable implements Runnable {
	public final MainThreadPoster task;

	public PendingCallbackRunnable(MainThreadPoster task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (!task.isRunning && task.config != null) {
			if (task.listener != null) {
				ListenerAdapter adapter = (ListenerAdapter) task.listener;
			}
		}
	}
}
