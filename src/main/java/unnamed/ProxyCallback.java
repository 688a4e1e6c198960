/*
 * ResultCallback that forwards each AdMessage result straight to the wrapped EventDispatcher, with
 * no filtering.
 */
package unnamed;

public class ProxyCallback implements ResultCallback {
    public final EventDispatcher dispatcher;

    public ProxyCallback(EventDispatcher eventDispatcher) {
        this.dispatcher = eventDispatcher;
    }

    @Override
    public void onResult(AdMessage message) {
        this.dispatcher.dispatch(message);
    }
}
