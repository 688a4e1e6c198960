/*
 * Adapts an EventDispatcher to ResultCallback.
 */
package unnamed;

/**
 * Forwards each callback message to the wrapped {@link EventDispatcher}.
 */
public class DelegatingListener implements ResultCallback {
    public final EventDispatcher target;

    public DelegatingListener(EventDispatcher target) {
        this.target = target;
    }

    @Override
    public void onResult(AdMessage msg) {
        // There is no accepts check here, unlike ConditionalListener3. Every message reaches
        // dispatch.
        target.dispatch(msg);
    }
}
