/*
 * Passes a message to the target only when target.accepts returns true; other messages are dropped
 * without a reply.
 */
package unnamed;

public class ConditionalHandler implements ResultCallback {

    public final Holder target;

    public ConditionalHandler(final Holder target) {
        this.target = target;
    }

    @Override
    public void onResult(AdMessage message) {
        if (target.accepts(message)) {
            target.handleEvent(message);
        }
    }

}
