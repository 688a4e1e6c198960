/*
 * Passes each result message straight to the dispatcher's dispatchEvent without any filtering.
 */
package unnamed;

public class EventForwarder3 implements ResultCallback {
    public final EventDispatcher dispatcher;

    public EventForwarder3(EventDispatcher dispatcher) { this.dispatcher = dispatcher; }

    @Override
    public void onResult(AdMessage event) { dispatcher.dispatchEvent(event);
    }
}
