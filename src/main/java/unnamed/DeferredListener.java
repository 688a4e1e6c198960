package unnamed;

/**
 * {@link ResultCallback} that posts received values to a {@link WorkQueue}
 * wrapped in a {@link ResponseTask}.
 */
public class DeferredListener implements ResultCallback {
    public final WorkQueue dispatcher;

    public DeferredListener(WorkQueue dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(AdMessage message) {
        dispatcher.post(new ResponseTask(this, message));
    }
}
