package unnamed;

/**
 * {@link ResultCallback} that forwards received values to an {@link EventDispatcher}.
 */
public class ForwardingListener implements ResultCallback {
    public final EventDispatcher target;

    public ForwardingListener(EventDispatcher target) {
        this.target = target;
    }

    @Override
    public void onResult(AdMessage value) {
        target.dispatch(value);
    }
}
