/*
 * Result callback that calls dispatch on its target only when ResultTarget.accepts approves the
 * incoming message for that target.
 */
package unnamed;

public class ConditionalResultHandler implements ResultCallback {
    public final ResultTarget callback;

    public ConditionalResultHandler(ResultTarget target) {
        this.callback = target;
    }

    @Override
    public void onResult(AdMessage message) {
        if (ResultTarget.accepts(callback, message)) {
            callback.dispatch();
        }

    }
}
