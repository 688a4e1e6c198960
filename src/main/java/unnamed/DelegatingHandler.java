/*
 * Does no work itself: it wraps each message in a DelegatedDispatchTask and posts it to the delegate
 * to run later.
 */
package unnamed;

public class DelegatingHandler implements ResultCallback {

    public final EventDispatcher2 delegate;

    public DelegatingHandler(final EventDispatcher2 delegate) {
        this.delegate = delegate;
    }


    @Override
    public void onResult(AdMessage message) {
        delegate.post(new DelegatedDispatchTask(this, message));
    }

}
