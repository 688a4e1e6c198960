package unnamed;

import android.os.Handler;

public final class ProgressTicker implements Runnable {

	@Override
	public void run() {
		Handler handler = TickerState.handler;
		if (handler != null) {
			handler.post(TickerState.tickRunnable);
			TickerState.handler.postDelayed(TickerState.delayedRunnable, 200);
		}
	}
}
