/*
 * Passes every received connection event straight to the dispatcher, on the calling thread.
 */
package unnamed;

public class AdEventForwarder implements ResultCallback {
    public final EventDispatcher handler;

    public AdEventForwarder(EventDispatcher handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(AdMessage event) {
        this.handler.dispatch(event);
    }
}
