/*
 * Callback that wraps each AdMessage, together with itself, in an AudioStopNotifier and hands it
 * to Dispatcher.dispatch.
 */
package unnamed;

public class EventForwarder implements ResultCallback {
	public final Delegate target;

	public EventForwarder(Delegate target) {
		this.target = target;
	}

	@Override
	public void onResult(final AdMessage event) {
		Dispatcher.dispatch(new AudioStopNotifier(this, event));
	}
}
