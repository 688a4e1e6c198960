package unnamed;

public class ConnectionCheckTask implements Runnable {

	// dependencies
	public final MainThreadPoster holder;

	public ConnectionCheckTask(MainThreadPoster holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// only checks the state; the listener is cast but not called
		MainThreadPoster holder = this.holder;
		if (!holder.isRunning && holder.config != null) {
			AdCallbacks callback = holder.listener;
			if (callback != null) {
				NativeAd ad = (NativeAd)callback;
			}
		}
	}
}
