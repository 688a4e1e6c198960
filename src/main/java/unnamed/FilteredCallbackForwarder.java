/*
 * Passes a result message to the holder only when the holder's canHandle accepts it; any other
 * message is dropped.
 */
package unnamed;

public class FilteredCallbackForwarder implements ResultCallback {
    public final Holder eventSink;

    public FilteredCallbackForwarder(Holder eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void onResult(AdMessage m) {
        if (eventSink.canHandle(m)) {
            eventSink.handle(m);
        }
    }
}
