/*
 * Passes every AdMessage from onEvent, unchanged, to the EventDispatcher given at construction.
 */
package unnamed;

public class EventForwarder8 implements ResultCallback {
    public final EventDispatcher dispatcher;
    public EventForwarder8(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    @Override
    public void onResult(AdMessage message) {
        dispatcher.dispatch(message);
    }
}
