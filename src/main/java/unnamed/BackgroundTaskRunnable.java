/*
 * Runnable that calls ImpressionTracker.flushImpressions on the shared instance.
 */
package unnamed;

public final class BackgroundTaskRunnable implements Runnable {
	@Override
	public void run() {
		ImpressionTracker.flushImpressions(ImpressionTracker.instance);
	}
}
