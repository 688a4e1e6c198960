/*
 * Passes each AdMessage to the Holder's handle, but only when shouldHandle accepts it; other
 * messages are dropped.
 */
package unnamed;

public class FilteredEventListener implements ResultCallback {
    public final Holder eventHandler;

    public FilteredEventListener(Holder eventHandler){
        this.eventHandler = eventHandler;
    }

    @Override
    public void onResult(AdMessage msg) {
        if (eventHandler.shouldHandle(msg)) {
            eventHandler.handle(msg);
        }
    }
}
