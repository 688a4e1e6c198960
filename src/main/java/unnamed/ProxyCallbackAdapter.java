/*
 * Callback that keeps an ActionState and advances it twice when it is constructed.
 */
package unnamed;

public class ProxyCallbackAdapter extends CallbackRegistry.Proxy.Callback {
    public final ActionState delegate;

    public ProxyCallbackAdapter(CallbackRegistry.Proxy outer, ActionState delegate) {
        this.delegate = delegate;
        this.delegate.advance();
        this.delegate.advance();
    }
}
