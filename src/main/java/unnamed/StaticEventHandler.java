/*
 * Result callback that passes every AdMessage, together with its held Delegate, to the static
 * Delegate.handle.
 */
package unnamed;

public class StaticEventHandler implements ResultCallback {

    public final Delegate processor;

    public StaticEventHandler(Delegate processor) {

        this.processor = processor;
    }

    @Override
    public void onResult(final AdMessage response) {
        Delegate.handle(this.processor, response);
    }
}
