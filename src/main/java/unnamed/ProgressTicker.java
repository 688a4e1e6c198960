/*
 * While a pending handler exists, posts the flush runnable now and the timeout runnable 200 ms
 * later.
 */
package unnamed;

import android.os.Handler;

public final class ProgressTicker implements Runnable {

	@Override
	public void run() {
		Handler handler = ImpressionTracker.pendingHandler;
		if (handler != null) {
			handler.post(ImpressionTracker.flushRunnable);
			ImpressionTracker.pendingHandler.postDelayed(ImpressionTracker.timeoutRunnable, 200);
		}
	}
}
