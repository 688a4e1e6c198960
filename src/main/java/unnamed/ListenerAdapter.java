package unnamed;

public class ListenerAdapter implements EventListener {

    public final EventDispatcher target;

    public ListenerAdapter(EventDispatcher wsListener) {
        this.target = wsListener;
    }

    @Override
    public void onMessage(ConnectionEvent event) {
        target.handleEvent(event);
    }

}
