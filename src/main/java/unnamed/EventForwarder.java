package unnamed;

public class EventForwarder implements ResultCallback {
	public final MessageHandler2 target;

	public EventForwarder(MessageHandler2 target) {
		this.target = target;
	}

	@Override
	public void onEvent(final AdMessage event) {
		Dispatcher.dispatch(new DispatchRunnable(this, event));
	}
}
