/*
 * Wraps each parsed message together with the held host into a ViewEvent and dispatches it through
 * that same host.
 */
package unnamed;

public class EventHostCallback implements ResultCallback {
    public final EventHost target;

    public EventHostCallback(EventHost target) {
        this.target = target;
    }

    @Override
    public void onResult(AdMessage parsedResult) {
        EventHost host = target;
        host.dispatch(new ViewEvent(parsedResult, host));
    }
}
