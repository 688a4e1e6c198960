/*
 * Hands a result to the processor on the calling thread, but only when its shouldHandle accepts
 * it.
 */
package unnamed;

public class ConditionalListener2 implements ResultCallback {
    public final EventProcessor target;

    public ConditionalListener2(EventProcessor target) {
        this.target = target;
    }

    @Override
    public void onResult(AdMessage event) {
        if (target.shouldHandle(event)) {
            target.handle(event);
        }
    }
}
