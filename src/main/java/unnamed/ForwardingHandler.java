/*
 * Result callback that hands every AdMessage unchanged to the delegate's process method.
 */
package unnamed;

public class ForwardingHandler implements ResultCallback {
    public final MessageHandler2 delegate;

    public void onResult(AdMessage message) {
        this.delegate.process(message);
    }

    public ForwardingHandler(MessageHandler2 delegate) {
        this.delegate = delegate;
    }
}
