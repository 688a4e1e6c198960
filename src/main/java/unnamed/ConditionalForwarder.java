package unnamed;

public class ConditionalForwarder implements EventListener {
    public final ForwardTarget target;

    public ConditionalForwarder(ForwardTarget forwarder) {
        this.target = forwarder;
    }

    @Override
    public void dispatch(ConnectionEvent event) {
        if (this.target.accepts(event)) {
            this.target.forward(event);
        }
    }
}
