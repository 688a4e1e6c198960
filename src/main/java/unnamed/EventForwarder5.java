/*
 * Wraps each AdMessage result in a ForwardResultTask, together with this forwarder, and hands the
 * task to Dispatcher.dispatch.
 */
package unnamed;

/**
 * The type Event forwarder 5.
 */
public class EventForwarder5 implements ResultCallback {
    /**
     * Instantiates a new Event forwarder 5.
     *
     * @param eventForwardingFilter the event forwarding filter
     */
    public EventForwarder5(MessageHandler2 eventForwardingFilter) {
    }

    @Override
    public void onResult(AdMessage adMessageResult) {
        Dispatcher.dispatch(new ForwardResultTask(this, adMessageResult));
    }
}
