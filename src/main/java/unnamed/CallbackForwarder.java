package unnamed;

/** Implementation of the EventListener interface which forwards events to the EventBus. */
public class CallbackForwarder implements ResultCallback {
    public final EventBus dispatcher;

    /** Constructor for the CallbackForwarder class. */
    public CallbackForwarder (EventBus dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** Posts the event to the EventBus wrapped in a FileDownloadTask. */
    @Override
    public void onResult(AdMessage ga) {
        dispatcher.post(new FileDownloadTask (this, ga));
    }
}
