/*
 * Hands every AdMessage unchanged to the MessageHandler2's dispatch method, with no filtering.
 */
package unnamed;

public class ForwardingEventListener implements ResultCallback {
    public final MessageHandler2 delegate;

    public ForwardingEventListener(MessageHandler2 delegate){
        this.delegate = delegate;
    }

    @Override
    public void onResult(AdMessage ev){
        delegate.dispatch(ev);
    }
}
