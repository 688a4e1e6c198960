package unnamed;

/**
 * {@link ResultCallback} that posts received values to a {@link EventDispatcher2}
 * wrapped in a {@link ResponseTask}.
 */
public class DeferredListener implements ResultCallback {
    public final EventDispatcher2 dispatcher;

    public DeferredListener(EventDispatcher2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(AdMessage message) {
        dispatcher.post(new ResponseTask(this, message));
    }
}
