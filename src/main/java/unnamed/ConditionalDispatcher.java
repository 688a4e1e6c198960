package unnamed;

public class ConditionalDispatcher implements EventListener {
    public final DispatchTarget target;

    public ConditionalDispatcher(DispatchTarget dispatcher) {
        this.target = dispatcher;
    }

    @Override
    public void dispatch(ConnectionEvent event) {
        if (this.target.accepts(event)) {
            this.target.handle(event);
        }
    }
}
