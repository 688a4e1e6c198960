package unnamed;

public class EventForwarder3 implements EventListener {
    public final EventDispatcher dispatcher;

    public EventForwarder3(EventDispatcher dispatcher) { this.dispatcher = dispatcher; }

    @Override
    public void onEvent(ConnectionEvent event) { dispatcher.dispatchEvent(event);
    }
}
