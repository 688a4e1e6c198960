/*
 * Forwards a result message to the processor's handleEvent only when its shouldHandle accepts it;
 * other messages are dropped here.
 */
package unnamed;

public class ConditionalEventHandler2 implements ResultCallback {

    public final EventProcessor processor;

    public ConditionalEventHandler2(EventProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onResult(AdMessage event) {
        if (processor.shouldHandle(event)) {
            processor.handleEvent(event);
        }
    }
}
