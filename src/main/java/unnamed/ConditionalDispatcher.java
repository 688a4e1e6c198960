/*
 * Result callback that passes a message to its target's handle method only when the target's
 * accepts check returns true.
 */
package unnamed;

public class ConditionalDispatcher implements ResultCallback {
    public final DispatchTarget target;

    public ConditionalDispatcher(DispatchTarget dispatcher) {
        this.target = dispatcher;
    }

    @Override
    public void onResult(AdMessage event) {
        if (this.target.accepts(event)) {
            this.target.handle(event);
        }
    }
}
