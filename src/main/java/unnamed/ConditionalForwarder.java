/*
 * Result callback that passes a message to its target's forward method only when the target's
 * accepts check returns true.
 */
package unnamed;

public class ConditionalForwarder implements ResultCallback {
    public final ForwardTarget target;

    public ConditionalForwarder(ForwardTarget forwarder) {
        this.target = forwarder;
    }

    @Override
    public void onResult(AdMessage event) {
        if (this.target.accepts(event)) {
            this.target.forward(event);
        }
    }
}
